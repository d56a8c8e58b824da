// Stands in for the RCSP SDK's SPP link event listener.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public interface OnBtSppListener {
    void onSppConnection(BluetoothDevice device, int status);

    void onSppDataNotify(BluetoothDevice device, UUID serviceUuid, byte[] value);

    void onSwitchSppDevice(BluetoothDevice device);
}
