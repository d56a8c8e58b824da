/*
 * Receives the retrofit responses for the registration screen: code 0 is the send-code request and
 * any other code is the registration request. A response counts as success only when HTTP
 * succeeded, the body is a non-null CommonResponse, and its error code is 0. On the send-code
 * path, every outcome sets the get-code button's state: it stays disabled while the countdown runs
 * after success and is enabled again on any error so the user can retry. A successful registration
 * shows a dialog whose listener is a MultiActionCallback with code 8 that wraps this callback.
 */
package app.ui.listener;

import android.os.CountDownTimer;

import com.bumptech.glide.d_2;
import com.doqaus.audio.R;
import com.alrino.audio.data.response.CommonResponse;
import com.alrino.audio.data.response.ResponseCode;
import com.alrino.audio.ui.RegisterActivity;

import app.util.Logger;
import app.databinding.RegisterBinding;
import app.device.MultiActionCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterResponseCallback implements Callback {

    public final int action;

    public final RegisterActivity activity;

    public RegisterResponseCallback(RegisterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int value = action;
        RegisterActivity activity = this.activity;
        switch (value) {
            case 0: {
                if (response.isSuccessful()) {
                    // This assumes the call's body type is CommonResponse; any other type throws
                    // ClassCastException here.
                    CommonResponse commonResponse = (CommonResponse) response.body();

                    Logger.debug(activity.className, "sendVerifyCode = " + commonResponse);
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        // 验证码发送成功，开始倒计时
                        ((RegisterBinding) activity.binding).tvGetVCode.setEnabled(false); //不更用户多次点击按钮
                        CountDownTimer countDownTimer = activity.countDownTimer;
                        // Starts the activity's countdown timer right after the button is
                        // disabled, and a success toast follows.
                        countDownTimer.start();
                        d_2.K0(activity, activity.getString(R.string.get_v_code_success));
                    } else {
                        ((RegisterBinding) activity.binding).tvGetVCode.setEnabled(true);
                        // commonResponse may be null on this path; a network error message is shown then.
                        String string = ResponseCode.getCodeString(activity, commonResponse);
                        activity.showResultDialog(null, string, false);
                    }
                } else {
                    ((RegisterBinding) activity.binding).tvGetVCode.setEnabled(true);
                    // A non-2xx HTTP status shows a generic network error toast, and no body is
                    // read.
                    d_2.M0(activity, activity.getString(R.string.network_error));
                }
            }
            return;
            default: {
                if (response.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) response.body();

                    Logger.debug(activity.className, "registerUser commonResponse = " + commonResponse);
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {    //注册成功
                        String message = activity.getString(R.string.register_success);
                        // The dialog listener holds this callback, not the activity, and the true
                        // argument marks the dialog as a success.
                        MultiActionCallback listener = new MultiActionCallback(8, this);
                        activity.showResultDialog(listener, message, true);
                    } else {
                        // As with the send-code path, a null body shows a network error message.
                        activity.showResultDialog(null, ResponseCode.getCodeString(activity, commonResponse), false);
                    }
                } else {
                    // Unlike code 0, no button state is changed here, because the register click
                    // does not disable a button.
                    d_2.M0(activity, activity.getString(R.string.network_error));
                }
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        int value = action;
        RegisterActivity activity = this.activity;
        switch (value) {
            case 0: {
                // A transport failure logs the message and enables the button again so the user
                // can retry.
                Logger.error(activity.className, "error = " + throwable.getMessage());
                ((RegisterBinding) activity.binding).tvGetVCode.setEnabled(true);
                d_2.M0(activity, activity.getString(R.string.network_error));
            }
            return;
            default:
                // A failed registration request only shows the toast; nothing is logged on this
                // path.
                d_2.M0(activity, activity.getString(R.string.network_error));
        }
    }
}
