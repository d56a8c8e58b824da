// Stands in for the RCSP SDK's BLE link event listener (empty defaults).
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.UUID;

public abstract class OnBtBleListener {
    public void onBleBond(BluetoothDevice device, int status) {}

    public void onBleConnection(BluetoothDevice device, int status) {}

    public void onBleDataNotify(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] value) {}

    public void onBleMtuChanged(BluetoothDevice device, int status, int mtu) {}

    public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean isEnabled) {}

    public void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] value, int status) {}

    public void onConnectionUpdatedCallback(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {}

    public void onSwitchBleDevice(BluetoothDevice device) {}
}
