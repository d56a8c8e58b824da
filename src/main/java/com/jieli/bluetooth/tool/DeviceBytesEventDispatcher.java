package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * Entity class on bluetooth callback, which the arguments are a device and a bytes.
 *
 * <p>Interface: <br/>
 * {@link BluetoothCallbackManager.IEventHandler#onCallback(IBluetoothCallback)} <br/>
 * {@link BtManagerCallbackHelper.BtEventCbImpl#onCallback(IBluetoothEventListener)} <br/></p>
 *
 * <p>Member: <br/>
 * {@link #opCode} {@link #device} {@link #data} <br/></p>
 *
 * <p>Method: <br/>
 * {@link BluetoothCallbackManager#notifyDeviceDataOp0(BluetoothDevice, byte[], IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyDeviceDataOp1(BluetoothDevice, byte[], IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyDeviceDataOp2(BluetoothDevice, byte[], IBluetoothCallback)} <br/>
 * <br/>
 * {@link BtManagerCallbackHelper#notifyDeviceDataOp3(BluetoothDevice, byte[], IBluetoothEventListener)} <br/>
 * {@link BtManagerCallbackHelper#notifyDeviceDataOp4(BluetoothDevice, byte[], IBluetoothEventListener)} <br/></p>
 */
public final class DeviceBytesEventDispatcher implements BluetoothCallbackManager.IEventHandler, BtManagerCallbackHelper.BtEventCbImpl {

    /**
     * 0 to 2 select IBluetoothCallback targets, 3 and 4 select IBluetoothEventListener targets.
     * Unmatched codes fall to each switch's default.
     */
    public final int opCode;
    public final BluetoothDevice device;
    /**
     * The constructor keeps the caller's array itself, so changes the caller makes before dispatch
     * are visible to the callbacks.
     */
    public final byte[] data;

    /**
     * The parameter order here is device, opCode, data, which differs from the other dispatchers.
     */
    public DeviceBytesEventDispatcher(BluetoothDevice device, int opCode, byte[] data) {
        this.opCode = opCode;
        this.device = device;
        this.data = data;
    }

    @Override
    public final void onCallback(IBluetoothCallback cb) {
        switch (this.opCode) {
            case 0:
                BluetoothCallbackManager.notifyDeviceDataOp0(this.device, this.data, cb);
                return;
            case 1:
                BluetoothCallbackManager.notifyDeviceDataOp1(this.device, this.data, cb);
                return;
            // Any code outside 0 and 1, including 3 and 4, ends up in notifyDeviceDataOp2.
            default:
                BluetoothCallbackManager.notifyDeviceDataOp2(this.device, this.data, cb);
                return;
        }
    }

    @Override
    public final void onCallback(IBluetoothEventListener listener) {
        switch (this.opCode) {
            case 3:
                BtManagerCallbackHelper.notifyDeviceDataOp3(this.device, this.data, listener);
                return;
            // Any code except 3, including 0 to 2, ends up in notifyDeviceDataOp4.
            default:
                BtManagerCallbackHelper.notifyDeviceDataOp4(this.device, this.data, listener);
                return;
        }
    }
}
