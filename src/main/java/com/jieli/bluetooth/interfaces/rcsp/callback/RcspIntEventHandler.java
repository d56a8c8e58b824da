/*
 * Holds a device and an int payload. When onHandle receives a callback, it forwards both,
 * unchanged, to one of nine BTRcspEventCallbackManager dispatch methods, chosen by type.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

/**
 * 按类型把整数事件分发给回调
 */
public final class RcspIntEventHandler implements BTRcspEventCallbackManager.EventHandler {
    /**
     * Values 0 to 7 each name one dispatch method; anything outside that range is not rejected and
     * falls to the default branch.
     */
    public final int type;
    public final BluetoothDevice device;
    public final int intValue;

    public RcspIntEventHandler(BluetoothDevice device, int intValue, int type) {
        this.type = type;
        this.device = device;
        this.intValue = intValue;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        int type = this.type;
        int intValue = this.intValue;
        BluetoothDevice device = this.device;

        // For example, type 4 with intValue 30 calls dispatchIntMode(device, 30, callback). Type
        // 8, 100 or -1 all call dispatchIntValue instead.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchIntCode(device, intValue, callback);
                return;
            case 1:
                BTRcspEventCallbackManager.dispatchIntLevel(device, intValue, callback);
                return;
            case 2:
                BTRcspEventCallbackManager.dispatchIntIndex(device, intValue, callback);
                return;
            case 3:
                BTRcspEventCallbackManager.dispatchIntOp(device, intValue, callback);
                return;
            case 4:
                BTRcspEventCallbackManager.dispatchIntMode(device, intValue, callback);
                return;
            case 5:
                BTRcspEventCallbackManager.dispatchIntState(device, intValue, callback);
                return;
            case 6:
                BTRcspEventCallbackManager.dispatchIntFlag(device, intValue, callback);
                return;
            case 7:
                BTRcspEventCallbackManager.dispatchIntType(device, intValue, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchIntValue(device, intValue, callback);
                return;
        }
    }
}
