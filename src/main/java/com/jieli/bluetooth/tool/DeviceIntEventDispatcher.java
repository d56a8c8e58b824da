package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * Entity class on bluetooth callback, which make the arguments are a device and an integer.
 *
 *<p> Interface: <br/>
 * {@link BluetoothCallbackManager.IEventHandler#onCallback(IBluetoothCallback)} <br/>
 * {@link BtManagerCallbackHelper.BtEventCbImpl#onCallback(IBluetoothEventListener)} <br/></p>
 *
 * <p>Member: <br/>
 * {@link #opCode} {@link #value} {@link #device} <br/></p>
 *
 *<p> Method: <br/>
 * {@link BluetoothCallbackManager#notifyDeviceValueOp0(BluetoothDevice, int, IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyDeviceValueOp1(BluetoothDevice, int, IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyDeviceValueOp2(BluetoothDevice, int, IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyDeviceValueOp3(BluetoothDevice, int, IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyDeviceValueOp4(BluetoothDevice, int, IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyDeviceValueOp5(BluetoothDevice, int, IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyDeviceValueOp6(BluetoothDevice, int, IBluetoothCallback)} <br/>
 *  <br/>
 * {@link BtManagerCallbackHelper#notifyDeviceValueOp7(BluetoothDevice, int, IBluetoothEventListener)} <br/>
 * {@link BtManagerCallbackHelper#notifyDeviceValueOp8(BluetoothDevice, int, IBluetoothEventListener)} <br/>
 * {@link BtManagerCallbackHelper#notifyDeviceValueOp9(BluetoothDevice, int, IBluetoothEventListener)} <br/>
 * {@link BtManagerCallbackHelper#notifyDeviceValueOp10(BluetoothDevice, int, IBluetoothEventListener)} <br/>
 * {@link BtManagerCallbackHelper#notifyDeviceValueOp11(BluetoothDevice, int, IBluetoothEventListener)}<br/></p>
 */
public final class DeviceIntEventDispatcher implements BluetoothCallbackManager.IEventHandler, BtManagerCallbackHelper.BtEventCbImpl {

    /**
     * Codes 0 to 6 name IBluetoothCallback targets and 7 to 11 name IBluetoothEventListener
     * targets. Each switch ends in a default, so an unmatched code is never dropped.
     */
    public final int opCode;
    public final BluetoothDevice device;
    public final int value;

    /**
     * Both value and opCode are int, so passing them in the wrong order still compiles and
     * silently picks another target.
     */
    public DeviceIntEventDispatcher(BluetoothDevice device, int value, int opCode) {
        this.opCode = opCode;
        this.device = device;
        this.value = value;
    }

    @Override
    public final void onCallback(IBluetoothCallback cb) {
        switch (this.opCode) {
            case 0:
                BluetoothCallbackManager.notifyDeviceValueOp0(this.device, this.value, cb);
                return;
            case 1:
                BluetoothCallbackManager.notifyDeviceValueOp1(this.device, this.value, cb);
                return;
            case 2:
                BluetoothCallbackManager.notifyDeviceValueOp2(this.device, this.value, cb);
                return;
            case 3:
                BluetoothCallbackManager.notifyDeviceValueOp3(this.device, this.value, cb);
                return;
            case 4:
                BluetoothCallbackManager.notifyDeviceValueOp4(this.device, this.value, cb);
                return;
            case 5:
                BluetoothCallbackManager.notifyDeviceValueOp5(this.device, this.value, cb);
                return;
            // Any code outside 0 to 5 lands here, including 7 to 11. For example, opCode 8 sent to
            // an IBluetoothCallback calls notifyDeviceValueOp6.
            default:
                BluetoothCallbackManager.notifyDeviceValueOp6(this.device, this.value, cb);
                return;
        }
    }

    @Override
    public final void onCallback(IBluetoothEventListener listener) {
        switch (this.opCode) {
            case 7:
                BtManagerCallbackHelper.notifyDeviceValueOp7(this.device, this.value, listener);
                return;
            case 8:
                BtManagerCallbackHelper.notifyDeviceValueOp8(this.device, this.value, listener);
                return;
            case 9:
                BtManagerCallbackHelper.notifyDeviceValueOp9(this.device, this.value, listener);
                return;
            case 10:
                BtManagerCallbackHelper.notifyDeviceValueOp10(this.device, this.value, listener);
                return;
            // Any code outside 7 to 10 lands here, including 0 to 6. For example, opCode 3 sent to
            // an IBluetoothEventListener calls notifyDeviceValueOp11.
            default:
                BtManagerCallbackHelper.notifyDeviceValueOp11(this.device, this.value, listener);
                return;
        }
    }
}
