/*
 * Adapts Handler.Callback to one of two reconnect managers chosen by a type code, passing each
 * Message on and returning whether it was handled.
 */
package com.jieli.bluetooth.tool;

import android.os.Handler;
import android.os.Message;

/**
 * 回连处理回调
 */
public final class ReconnectHandlerCallback implements Handler.Callback {
    public final int type;
    public final Object target;

    public ReconnectHandlerCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean result;
        switch(this.type) {
            case 0:
                // Type 0 creates a new inner callback on the DeviceReConnectManager instance for
                // every message instead of reusing one.
                result = ((DeviceReConnectManager)this.target).new ReconnectHandlerCallback().handleMessage(message);
                break;
            default:
                result = DeviceReconnectManagerModify.handleReconnectMessage((DeviceReconnectManagerModify)this.target, message);
        }

        return result;
    }
}
