/*
 * Holds a device and a byte array. When onHandle receives a callback, it forwards them to one of
 * two BTRcspEventCallbackManager dispatch methods, chosen by type.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

/**
 * 按类型把字节数据事件分发给回调
 */
public final class RcspBytesEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final byte[] bytes;

    /**
     * Unlike most sibling handlers, type comes before the payload here; the array is stored as
     * passed, not copied.
     */
    public RcspBytesEventHandler(BluetoothDevice device, int type, byte[] bytes) {
        this.type = type;
        this.device = device;
        this.bytes = bytes;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        int type = this.type;
        byte[] bytes = this.bytes;
        BluetoothDevice device = this.device;

        // Type 0 goes to dispatchBytes. Every other value goes to dispatchRawBytes.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchBytes(device, bytes, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchRawBytes(device, bytes, callback);
                return;
        }
    }
}
