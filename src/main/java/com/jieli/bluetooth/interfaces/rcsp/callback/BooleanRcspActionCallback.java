/*
 * Adapts a Boolean action callback to CustomRcspActionCallback with a parser whose obtainResult
 * ignores the device and command and returns Boolean.TRUE, so every success reports true rather
 * than data read from the response.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;

/**
 * 布尔类型消息回调
 * @see OnRcspActionCallback
 */
public class BooleanRcspActionCallback extends CustomRcspActionCallback<Boolean> {

    public BooleanRcspActionCallback(OnRcspActionCallback<Boolean> callback) {
        super(callback, new CommonResponseParser<Boolean>() {
            @Override
            public Boolean obtainResult(BluetoothDevice device, CommandBase command) {
                return Boolean.TRUE;
            }
        });
    }
}
