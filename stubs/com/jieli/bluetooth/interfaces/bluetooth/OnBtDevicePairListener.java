// Stands in for the RCSP SDK's pairing event listener.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;

public interface OnBtDevicePairListener {
    void onBondStatus(BluetoothDevice device, int status);

    void onPairError(BluetoothDevice device, BaseError error);
}
