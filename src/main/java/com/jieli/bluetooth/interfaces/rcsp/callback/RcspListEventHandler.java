/*
 * Holds a device and a raw List. When onHandle receives a callback, it forwards them to one of
 * three BTRcspEventCallbackManager dispatch methods, chosen by type.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * 按类型把列表事件分发给回调
 */
public final class RcspListEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final List list;

    /**
     * Type comes before the list, as in the bytes handler.
     */
    public RcspListEventHandler(BluetoothDevice device, int type, List list) {
        this.type = type;
        this.device = device;
        this.list = list;
    }


    /**
     * The raw List is passed without element checks, so its elements must suit the chosen dispatch
     * method; the compiler cannot verify this.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        int type = this.type;
        List list = this.list;
        BluetoothDevice device = this.device;

        // Type 0 goes to dispatchItemList and type 1 to dispatchInfoList. Any other value, such as
        // 2 or -1, goes to dispatchDataList.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchItemList(device, list, callback);
                return;
            case 1:
                BTRcspEventCallbackManager.dispatchInfoList(device, list, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchDataList(device, list, callback);
                return;
        }
    }
}
