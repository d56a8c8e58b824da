/*
 * Turns a raw RCSP command response into either a typed success or an error for an
 * OnRcspActionCallback. A caller-chosen IResponseParser first vets a status-0 response through
 * hasResult and then builds the value through obtainResult. Every failure goes through onErrCode,
 * so there is a single error path. The parser and the target callback may each be null; parsing is
 * then skipped, or outcomes are dropped.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;

/**
 * 自定义消息回调
 * <p>
 * 指定解析命令响应器，实现结果回调
 *
 * @param <T> 泛型，解析数据类型
 * @see IResponseParser
 * @see RcspCommandCallback
 */
public class CustomRcspActionCallback<T> implements RcspCommandCallback {

    /**
     * Receives the final outcome; when null, both successes and errors are discarded.
     */
    private final OnRcspActionCallback<T> mRcspActionCallback;
    /**
     * When null, a status-0 response counts as success with a null result.
     */
    private final IResponseParser<T> mParser;

    public CustomRcspActionCallback(OnRcspActionCallback<T> callback, IResponseParser<T> parser) {
        this.mRcspActionCallback = callback;
        this.mParser = parser;
    }

    @Override
    public void onCommandResponse(BluetoothDevice device, CommandBase response) {
        // A null response skips the status checks and reports success, but obtainResult is still
        // called with a null command, so any parser used here must accept that.
        if (response == null) {
            T resultObject = null;
            if (mParser != null) {
                resultObject = mParser.obtainResult(device, response);
            }
            if (mRcspActionCallback != null) {
                mRcspActionCallback.onSuccess(device, resultObject);
            }
            return;
        }
        if (response.getStatus() == 0) {
            T resultObject = null;
            // Any nonzero hasResult value is a failure: for example, 3 yields the message "bad
            // result : [3]" with the response id as the op code.
            int result = mParser == null ? 0 : mParser.hasResult(device, response);
            if (result != 0) {
                BaseError error = new BaseError();
                error.setSubCode(12296);
                error.setOpCode(response.getId());
                error.setMessage("The device response an bad result : [" + result + "].");
                onErrCode(device, error);
            } else {
                if (mParser != null) {
                    resultObject = mParser.obtainResult(device, response);
                }
                if (mRcspActionCallback != null) {
                    mRcspActionCallback.onSuccess(device, resultObject);
                }
            }
        } else {
            // A nonzero status such as 5 yields "bad state : [5]". It uses the same sub-code 12296
            // as the bad-result branch, so only the message tells the two apart.
            BaseError error = new BaseError();
            error.setSubCode(12296);
            error.setOpCode(response.getId());
            error.setMessage("The device response an bad state : [" + response.getStatus() + "].");
            onErrCode(device, error);
        }
    }

    /**
     * Errors built above and errors delivered through RcspCommandCallback both end here and reach
     * onError unchanged.
     */
    @Override
    public void onErrCode(BluetoothDevice device, BaseError error) {
        if (mRcspActionCallback != null) {
            mRcspActionCallback.onError(device, error);
        }
    }
}
