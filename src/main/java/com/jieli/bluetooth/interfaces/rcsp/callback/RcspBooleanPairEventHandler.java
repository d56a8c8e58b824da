/*
 * Holds two boolean flags and no device. When onHandle receives a callback, it forwards the flags
 * to one of two BTRcspEventCallbackManager dispatch methods, chosen by type.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

/**
 * 按类型把两个布尔值的事件分发给回调
 */
public final class RcspBooleanPairEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final boolean enabled;
    public final boolean active;

    /**
     * The type comes last, after the two flags.
     */
    public RcspBooleanPairEventHandler(boolean enabled, boolean active, int type) {
        this.type = type;
        this.enabled = enabled;
        this.active = active;
    }


    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        int type = this.type;
        boolean active = this.active;
        boolean enabled = this.enabled;

        // Type 0 selects dispatchFlagPair. Anything else, such as 1, selects
        // dispatchFlagPairChange.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchFlagPair(enabled, active, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchFlagPairChange(enabled, active, callback);
                return;
        }
    }
}
