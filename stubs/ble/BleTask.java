// Stands in for the device-manager module's queued GATT operation: type 1 writes a descriptor, type 2 writes a characteristic.
package ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public final class BleTask {

    public static final int TYPE_WRITE_DESCRIPTOR = 1;
    public static final int TYPE_WRITE_CHARACTERISTIC = 2;

    public final int type;
    public final byte[] data;
    public final BluetoothGattCharacteristic characteristic;
    public final BluetoothGattDescriptor descriptor;
    public boolean needResponse = true;

    public BleTask(int type, byte[] data, BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor) {
        this.type = type;
        this.data = data;
        this.characteristic = characteristic;
        this.descriptor = descriptor;
    }
}
