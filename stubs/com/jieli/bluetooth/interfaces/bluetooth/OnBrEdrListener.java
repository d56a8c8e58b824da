// Stands in for the RCSP SDK's classic (BR/EDR) profile event listener.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

public interface OnBrEdrListener {
    void onEdrConnection(BluetoothDevice device, int status);

    void onEdrVoiceOpen(BluetoothDevice device, int status);

    void onEdrStatus(BluetoothDevice device, int status);

    void onDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids);
}
