// Stands in for the OTA library's reconnect record (the address the device comes back on after an upgrade step).
package com.jieli.jl_bt_ota.model;

import android.bluetooth.BluetoothAdapter;

public class ReConnectDevMsg {
    private String address;
    private int way;

    public ReConnectDevMsg(String address, int way) {
        this.address = address;
        this.way = way;
    }

    public String getAddress() {
        return address;
    }

    public int getWay() {
        return way;
    }

    public boolean checkIsValid() {
        return BluetoothAdapter.checkBluetoothAddress(address);
    }
}
