/*
 * Wraps one of three deferred tasks as a Runnable: type 0 runs a reconnect task, type 1 processes
 * a command, and any other type starts a reconnect for a history device.
 */
package com.jieli.bluetooth.tool;

import com.jieli.bluetooth.bean.DataInfo;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

/**
 * 执行回连或命令处理任务
 */
public final class ReconnectTaskRunnable implements Runnable {
    public final Object target;
    public final int type;
    public final Object argument;

    public ReconnectTaskRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
        case 0:
            DeviceReconnectManagerModify.runReconnectTask((DeviceReconnectManagerModify)this.target, (DeviceReconnectManagerModify.ReconnectTask)this.argument);
            break;
        case 1:
            // Here target holds a DataInfo rather than a manager, so what target must be depends
            // on type, and a mismatch fails with ClassCastException in run().
            DataHandler.processCommand((DataInfo)this.target, (CommandBase)this.argument);
            break;
        default:
            ((DeviceReConnectManager)this.target).new ReconnectTaskRunnable((HistoryBluetoothDevice)this.argument).run();
        }

    }
}
