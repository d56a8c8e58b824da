package app.event;

import android.bluetooth.BluetoothDevice;

import com.alrino.audio.data.DeviceInfo;

import app.bluetooth2.DeviceManagerHolder;
import app.device.ConnectionStateCallback;
import app.device.DeviceModel;

/**
 * Hands a BLE connection change to the DeviceModel behind a ConnectionStateCallback (kind 4), when
 * it concerns the BLE address of the current device.
 */
public final class EventRunnable implements Runnable {
    public final ConnectionStateCallback owner;
    public final int state;
    public final BluetoothDevice device;
    public final int kind;

    public EventRunnable(ConnectionStateCallback owner, int state, BluetoothDevice device, int kind) {
        this.owner = owner;
        this.state = state;
        this.device = device;
        this.kind = kind;
    }

    @Override
    public void run() {
        // With no current device, or a different BLE address, the change is dropped.
        DeviceInfo info = DeviceManagerHolder.manager.getCurrentDeviceInfo();
        // State 2 (BluetoothProfile.STATE_CONNECTED) is passed on as connected, and any other
        // state as disconnected.
        if (info != null && device.getAddress().equals(info.getBleMac())) {
            ((DeviceModel) owner.target).notifyConnection(state == 2);
        }
    }
}
