// Stands in for the device-manager module's link base (SPP or BLE): the remote device, link flags and the callbacks a link reports to.
package com.galvozo.devicemanager.models;

import android.bluetooth.BluetoothDevice;

public abstract class ABDevice {

    public final BluetoothDevice device;
    public volatile boolean connecting;
    public volatile boolean connected;
    public ConnectionStateCallback connectionCallback;
    public DataDelegate dataDelegate;

    public ABDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public String getAddress() {
        return getMac();
    }

    public interface ConnectionStateCallback {
        void onConnected(BluetoothDevice device);

        void onDisconnected();

        void onReceiveAuthResult(ABDevice device, boolean result);
    }

    public interface DataDelegate {
        void onReceiveData(byte[] data);

        void onWriteData(byte[] data);
    }
}
