/*
 * Holds a device and an EqInfo. When onHandle receives a callback, it forwards them to one of two
 * BTRcspEventCallbackManager dispatch methods, chosen by type.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.eq.EqInfo;

/**
 * 按类型把EQ信息事件分发给回调
 */
public final class RcspEqInfoEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final EqInfo eqInfo;

    public RcspEqInfoEventHandler(BluetoothDevice device, EqInfo eqInfo, int type) {
        this.type = type;
        this.device = device;
        this.eqInfo = eqInfo;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        int type = this.type;
        EqInfo eqInfo = this.eqInfo;
        BluetoothDevice device = this.device;

        // Type 0 goes to dispatchEqInfo. Any other value goes to dispatchEqInfoChange.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchEqInfo(device, eqInfo, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchEqInfoChange(device, eqInfo, callback);
                return;
        }
    }
}
