/*
 * Holds one BLE scan event, a device plus a BleScanMessage. When onHandle receives a callback, it
 * forwards the device, message and callback to one of two BTRcspEventCallbackManager dispatch
 * methods, chosen by type.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;

/**
 * 按类型把BLE扫描信息事件分发给回调
 */
public final class RcspBleScanEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final BleScanMessage message;

    public RcspBleScanEventHandler(BluetoothDevice device, BleScanMessage message, int type) {
        this.type = type;
        this.device = device;
        this.message = message;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        int type = this.type;
        BleScanMessage bleScanMessage = this.message;
        BluetoothDevice device = this.device;

        // Type 0 selects dispatchBleScanMessage. Any other value, for example 1 or 7, falls to
        // dispatchBleScanMessageChange.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchBleScanMessage(device, bleScanMessage, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchBleScanMessageChange(device, bleScanMessage, callback);
                return;
        }
    }
}
