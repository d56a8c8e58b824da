package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * Entity class on bluetooth callback, which the arguments are a device and a payload.
 *
 *<p> Interface: <br/>
 * {@link BluetoothCallbackManager.IEventHandler#onCallback(IBluetoothCallback)} <br/>
 * {@link BtManagerCallbackHelper.BtEventCbImpl#onCallback(IBluetoothEventListener)} <br/></p>
 *
 * <p>Member: <br/>
 * {@link #opCode} {@link #payload} {@link #device} <br/></p>
 *
 *<p> Method: <br/>
 * {@link BluetoothCallbackManager#notifyVoiceData(BluetoothDevice, VoiceData, IBluetoothCallback)} <br/>
 * {@link BluetoothCallbackManager#notifyDeviceUuids(BluetoothDevice, ParcelUuid[], IBluetoothCallback)} <br/>
 *  <br/>
 * {@link BtManagerCallbackHelper#notifyVoiceData(BluetoothDevice, VoiceData, IBluetoothEventListener)} <br/></p>
 */
public final class DevicePayloadEventDispatcher implements BluetoothCallbackManager.IEventHandler, BtManagerCallbackHelper.BtEventCbImpl {

    public final int opCode;
    public final BluetoothDevice device;
    /**
     * The runtime type must match the code. It must be VoiceData for opCode 0 and for every
     * listener call, and ParcelUuid[] for any other code on the IBluetoothCallback side. A
     * mismatch throws ClassCastException, while null passes either cast.
     */
    public final Object payload;

    public DevicePayloadEventDispatcher(BluetoothDevice device, Object payload, int opCode) {
        this.opCode = opCode;
        this.device = device;
        this.payload = payload;
    }

    @Override
    public final void onCallback(IBluetoothCallback cb) {
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyVoiceData(device, (VoiceData) payload, cb);
                break;
            default:
                // Every code except 0 is treated as a UUID array.
                BluetoothCallbackManager.notifyDeviceUuids(device, (ParcelUuid[]) payload, cb);
                break;
        }
    }

    /**
     * opCode is ignored on this side: the payload is always cast to VoiceData.
     */
    @Override
    public final void onCallback(IBluetoothEventListener listener) {
        BtManagerCallbackHelper.notifyVoiceData(this.device, (VoiceData) this.payload, listener);
    }
}
