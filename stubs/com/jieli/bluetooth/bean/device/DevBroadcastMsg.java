// Stands in for the RCSP SDK's device broadcast (pushed ADV info) bean.
package com.jieli.bluetooth.bean.device;

public class DevBroadcastMsg {
    private int vid;
    private int uid;
    private int pid;
    private int version;
    private int leftDeviceQuantity;
    private int rightDeviceQuantity;
    private int chargingBinQuantity;

    public int getVid() { return vid; }
    public DevBroadcastMsg setVid(int vid) { this.vid = vid; return this; }
    public int getUid() { return uid; }
    public DevBroadcastMsg setUid(int uid) { this.uid = uid; return this; }
    public int getPid() { return pid; }
    public DevBroadcastMsg setPid(int pid) { this.pid = pid; return this; }
    public int getVersion() { return version; }
    public DevBroadcastMsg setVersion(int version) { this.version = version; return this; }
    public int getLeftDeviceQuantity() { return leftDeviceQuantity; }
    public DevBroadcastMsg setLeftDeviceQuantity(int value) { this.leftDeviceQuantity = value; return this; }
    public int getRightDeviceQuantity() { return rightDeviceQuantity; }
    public DevBroadcastMsg setRightDeviceQuantity(int value) { this.rightDeviceQuantity = value; return this; }
    public int getChargingBinQuantity() { return chargingBinQuantity; }
    public DevBroadcastMsg setChargingBinQuantity(int value) { this.chargingBinQuantity = value; return this; }
}
