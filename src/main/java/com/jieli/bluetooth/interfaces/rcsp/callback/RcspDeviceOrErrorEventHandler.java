/*
 * Holds a type and an untyped value, which is either a BluetoothDevice or a BaseError depending on
 * the type. onHandle casts the value and forwards it, with the callback, to the matching
 * BTRcspEventCallbackManager dispatch method.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;

/**
 * 按类型把设备事件或错误分发给回调
 */
public final class RcspDeviceOrErrorEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    /**
     * Must be a BluetoothDevice for types 0 to 3 and a BaseError for any other type; a mismatch
     * throws ClassCastException in onHandle before anything is dispatched.
     */
    public final Object value;

    public RcspDeviceOrErrorEventHandler(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        int type = this.type;
        Object value = this.value;

        // Types 0, 1, 2 and 3 each pick one device dispatch method. Every other value, such as 4
        // or -1, is treated as an error.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchDeviceEvent((BluetoothDevice) value, callback);
                return;
            case 1:
                BTRcspEventCallbackManager.dispatchDeviceNotice((BluetoothDevice) value, callback);
                return;
            case 2:
                BTRcspEventCallbackManager.dispatchDeviceSignal((BluetoothDevice) value, callback);
                return;
            case 3:
                BTRcspEventCallbackManager.dispatchDeviceUpdate((BluetoothDevice) value, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchError((BaseError) value, callback);
                return;
        }
    }
}
