/*
 * Holds a device and a CommandBase. When onHandle receives a callback, it forwards them to one of
 * two BTRcspEventCallbackManager dispatch methods, chosen by type.
 */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;

/**
 * 按类型把命令事件分发给回调
 */
public final class RcspCommandEventHandler implements BTRcspEventCallbackManager.EventHandler {
    public final int type;
    public final BluetoothDevice device;
    public final CommandBase command;

    public RcspCommandEventHandler(BluetoothDevice device, CommandBase command, int type) {
        this.type = type;
        this.device = device;
        this.command = command;
    }

    @Override
    public final void onHandle(BTRcspEventCallback callback) {
        int type = this.type;
        CommandBase commandBase = this.command;
        BluetoothDevice device = this.device;

        // Type 0 routes to dispatchCommand. Any other type, for example 1, routes to
        // dispatchCommandResponse with the same command object.
        switch (type) {
            case 0:
                BTRcspEventCallbackManager.dispatchCommand(device, commandBase, callback);
                return;
            default:
                BTRcspEventCallbackManager.dispatchCommandResponse(device, commandBase, callback);
                return;
        }
    }
}
