// Stands in for the file-browse module's storage (card) bean.
package com.jieli.filebrowse.bean;

import android.bluetooth.BluetoothDevice;

public class SDCardBean {
    private int type;
    private int index;
    private boolean online;
    private int devHandler;
    private BluetoothDevice device;

    public int getType() { return type; }
    public SDCardBean setType(int type) { this.type = type; return this; }
    public int getIndex() { return index; }
    public SDCardBean setIndex(int index) { this.index = index; return this; }
    public boolean isOnline() { return online; }
    public SDCardBean setOnline(boolean online) { this.online = online; return this; }
    public int getDevHandler() { return devHandler; }
    public SDCardBean setDevHandler(int devHandler) { this.devHandler = devHandler; return this; }
    public BluetoothDevice getDevice() { return device; }
    public SDCardBean setDevice(BluetoothDevice device) { this.device = device; return this; }
}
