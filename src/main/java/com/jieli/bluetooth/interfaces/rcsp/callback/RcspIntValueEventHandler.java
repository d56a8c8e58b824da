/*
 * Holds a device, an int and an untyped value. onHandle casts the value according to type and
 * forwards all of them, with the callback, to one of two BTRcspEventCallbackManager dispatch
 * methods.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;

/**
 * 按类型把带整数参数的事件分发给回调
 */
public final class RcspIntValueEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final int intValue;
    /**
     * Must be an ADVInfoResponse when type is 0 and a byte[] otherwise. A mismatch throws
     * ClassCastException before dispatch, while null passes either cast.
     */
    public final Object value;

    public RcspIntValueEventHandler(BluetoothDevice device, int intValue, Object value, int type) {
        this.type = type;
        this.device = device;
        this.intValue = intValue;
        this.value = value;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        int type = this.type;
        int intValue = this.intValue;
        BluetoothDevice device = this.device;
        Object value = this.value;

        // Type 0 selects dispatchAdvInfoResponse. Every other type selects dispatchTypedBytes,
        // with the same intValue.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchAdvInfoResponse(device, intValue, (ADVInfoResponse) value, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchTypedBytes(device, intValue, (byte[]) value, callback);
                return;
        }
    }
}
