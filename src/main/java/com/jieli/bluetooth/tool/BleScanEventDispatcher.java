package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * Entity class on scan message callback.
 *
 * <p>Member: <br/></p>
 * {@link #opCode} {@link #message}  {@link #device} <br/>
 *
 * <p>Interface:<br/>
 * {@link BluetoothCallbackManager.IEventHandler#onCallback(IBluetoothCallback)} <br/>
 * {@link BtManagerCallbackHelper.BtEventCbImpl#onCallback(IBluetoothEventListener)}<br/></p>
 *
 * <p>Method:<br/></p>
 * <p>{@link BluetoothCallbackManager#notifyScanMessageOp0(BluetoothDevice, BleScanMessage, IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyScanMessageOp1(BluetoothDevice, BleScanMessage, IBluetoothCallback)} <br/>
 * {@link BtManagerCallbackHelper#notifyScanMessageOp2(BluetoothDevice, BleScanMessage, IBluetoothEventListener)} <br/>
 * {@link BtManagerCallbackHelper#notifyScanMessageOp3(BluetoothDevice, BleScanMessage, IBluetoothEventListener)} </p>
 */
public final class BleScanEventDispatcher implements BluetoothCallbackManager.IEventHandler, BtManagerCallbackHelper.BtEventCbImpl {

    /**
     * The two onCallback methods read this code differently: 0 versus anything else for
     * IBluetoothCallback, 2 versus anything else for IBluetoothEventListener.
     */
    public final int opCode;
    public final BluetoothDevice device;
    public final BleScanMessage message;

    public BleScanEventDispatcher(BluetoothDevice device, BleScanMessage msg, int opCode) {
        this.opCode = opCode;
        this.device = device;
        this.message = msg;
    }

    @Override
    public final void onCallback(IBluetoothCallback cb) {
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyScanMessageOp0(device, message, cb);
                break;
            // Every code except 0, including 2 and 3, ends up in notifyScanMessageOp1.
            default:
                BluetoothCallbackManager.notifyScanMessageOp1(device, message, cb);
                break;
        }
    }

    @Override
    public final void onCallback(IBluetoothEventListener listener) {
        switch (opCode) {
            case 2:
                BtManagerCallbackHelper.notifyScanMessageOp2(device, message, listener);
                break;
            // Every code except 2, including 0 and 1, ends up in notifyScanMessageOp3.
            default:
                BtManagerCallbackHelper.notifyScanMessageOp3(device, message, listener);
        }
    }
}
