/*
 * Holds a device and one boolean flag. When onHandle receives a callback, it forwards them to one
 * of two BTRcspEventCallbackManager dispatch methods, chosen by type.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

/**
 * 按类型把布尔事件分发给回调
 */
public final class RcspBooleanEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final boolean flag;

    public RcspBooleanEventHandler(BluetoothDevice device, boolean flag, int type) {
        this.type = type;
        this.device = device;
        this.flag = flag;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        int type = this.type;
        boolean flag = this.flag;
        BluetoothDevice device = this.device;

        // Type 0 goes to dispatchBooleanState. Every other value, including negatives, goes to
        // dispatchBooleanChange.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchBooleanState(device, flag, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchBooleanChange(device, flag, callback);
                return;
        }
    }
}
