// Stands in for the RCSP SDK's transport callback interface (the transport's events plus the manager's).
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.ParcelUuid;

import java.util.List;
import java.util.UUID;

public interface IBluetoothCallback extends IBluetoothEventListener {
    void onBleServiceDiscovery(BluetoothDevice device, int status, List<BluetoothGattService> gattServiceList);

    void onBleWriteStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value, int status);

    void onBleNotificationStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, boolean isEnable);

    void onBleDataNotification(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value);

    void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status);

    void onBtDeviceConnectStatus(BluetoothDevice device, int status);

    void onBleDataBlockChanged(BluetoothDevice device, int block, int status);

    void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids);

    void onSppDataNotification(BluetoothDevice device, byte[] value);

    default void onBleConnection(BluetoothDevice device, int status) {
    }
}
