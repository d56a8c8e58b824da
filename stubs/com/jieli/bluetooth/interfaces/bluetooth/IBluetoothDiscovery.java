// Stands in for the RCSP SDK's discovery (scan) interface.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BluetoothOption;

import java.util.ArrayList;

public interface IBluetoothDiscovery {
    void destroy();

    ArrayList<BluetoothDevice> getDiscoveredBluetoothDevices();

    boolean isBleScanning();

    boolean isDeviceScanning();

    boolean isScanning();

    void setBluetoothOption(BluetoothOption bluetoothOption);

    int startBLEScan(long timeout);

    int startDeviceScan(long timeout);

    int stopBLEScan();

    int stopDeviceScan();

    void addListener(OnBtDiscoveryListener listener);

    void removeListener(OnBtDiscoveryListener listener);
}
