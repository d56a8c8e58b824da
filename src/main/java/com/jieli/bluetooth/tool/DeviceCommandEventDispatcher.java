package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * Entity class on bluetooth callback, which the arguments are commandBase and device.
 *
 * <p>Interface: <br/>
 * {@link BluetoothCallbackManager.IEventHandler#onCallback(IBluetoothCallback)} <br/>
 * {@link BtManagerCallbackHelper.BtEventCbImpl#onCallback(IBluetoothEventListener)} <br/></p>
 *
 * <p>Member: <br/>
 * {@link #opCode} {@link #command} {@link #device} <br/></p>
 *
 * <p>Method: <br/>
 * {@link BluetoothCallbackManager#notifyCommandOp0(BluetoothDevice, CommandBase, IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyCommandOp1(BluetoothDevice, CommandBase, IBluetoothCallback)} <br/>
 * <br/>
 * {@link BtManagerCallbackHelper#notifyCommandOp2(BluetoothDevice, CommandBase, IBluetoothEventListener)} <br/>
 * {@link BtManagerCallbackHelper#notifyCommandOp3(BluetoothDevice, CommandBase, IBluetoothEventListener)} <br/></p>
 */
public final class DeviceCommandEventDispatcher implements BluetoothCallbackManager.IEventHandler, BtManagerCallbackHelper.BtEventCbImpl {

    /**
     * 0 and 1 select IBluetoothCallback targets, 2 and 3 select IBluetoothEventListener targets.
     * Any other value falls to each switch's default.
     */
    public final int opCode;
    public final BluetoothDevice device;
    public final CommandBase command;

    public DeviceCommandEventDispatcher(BluetoothDevice device, CommandBase commandBase, int opCode) {
        this.opCode = opCode;
        this.device = device;
        this.command = commandBase;
    }

    @Override
    public final void onCallback(IBluetoothCallback cb) {
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyCommandOp0(device, command, cb);
                break;
            // Every code except 0, including 2 and 3, ends up in notifyCommandOp1.
            default:
                BluetoothCallbackManager.notifyCommandOp1(device, command, cb);
                break;
        }
    }

    @Override
    public final void onCallback(IBluetoothEventListener listener) {
        switch (opCode) {
            case 2:
                BtManagerCallbackHelper.notifyCommandOp2(device, command, listener);
                break;
            // Every code except 2, including 0 and 1, ends up in notifyCommandOp3.
            default:
                BtManagerCallbackHelper.notifyCommandOp3(device, command, listener);
                break;
        }
    }
}
