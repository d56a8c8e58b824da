package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * Entity class on bluetooth callback, which the argument only have a device.
 *
 *<p> Interface: <br/>
 * {@link BluetoothCallbackManager.IEventHandler#onCallback(IBluetoothCallback)} <br/>
 * {@link BtManagerCallbackHelper.BtEventCbImpl#onCallback(IBluetoothEventListener)} <br/></p>
 *
 * <p>Member: <br/>
 * {@link #opCode} {@link #device}<br/></p>
 *
 *<p> Method: <br/>
 * {@link BluetoothCallbackManager#notifyDeviceOp0(BluetoothDevice, IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyDeviceOp1(BluetoothDevice, IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyDeviceOp2(BluetoothDevice, IBluetoothCallback)} <br/>
 * <br/>
 * {@link BtManagerCallbackHelper#notifyDeviceOp3(BluetoothDevice, IBluetoothEventListener)} <br/>
 * {@link BtManagerCallbackHelper#notifyDeviceOp4(BluetoothDevice, IBluetoothEventListener)} <br/>
 * {@link BtManagerCallbackHelper#notifyDeviceOp5(BluetoothDevice, IBluetoothEventListener)} <br/></p>
 */
public final class DeviceOpEventDispatcher implements BluetoothCallbackManager.IEventHandler, BtManagerCallbackHelper.BtEventCbImpl {

    /**
     * 0 to 2 select IBluetoothCallback targets, 3 to 5 select IBluetoothEventListener targets. An
     * unmatched code falls to the last case of each switch.
     */
    public final int opCode;
    public final BluetoothDevice device;

    /**
     * Unlike the other dispatchers, opCode comes first here.
     */
    public DeviceOpEventDispatcher(int opCode, BluetoothDevice device) {
        this.opCode = opCode;
        this.device = device;
    }

    @Override
    public final void onCallback(IBluetoothCallback cb) {
        switch (this.opCode) {
            case 0:
                BluetoothCallbackManager.notifyDeviceOp0(this.device, cb);
                return;
            case 1:
                BluetoothCallbackManager.notifyDeviceOp1(this.device, cb);
                return;
            // Any code outside 0 and 1, including 3 to 5, ends up in notifyDeviceOp2.
            default:
                BluetoothCallbackManager.notifyDeviceOp2(this.device, cb);
                return;
        }
    }

    @Override
    public final void onCallback(IBluetoothEventListener listener) {
        switch (this.opCode) {
            case 3:
                BtManagerCallbackHelper.notifyDeviceOp3(this.device, listener);
                return;
            case 4:
                BtManagerCallbackHelper.notifyDeviceOp4(this.device, listener);
                return;
            // Any code outside 3 and 4, including 0 to 2, ends up in notifyDeviceOp5.
            default:
                BtManagerCallbackHelper.notifyDeviceOp5(this.device, listener);
                return;
        }
    }
}
