// Stands in for the RCSP SDK's connection history record.
package com.jieli.bluetooth.bean.history;

public class HistoryBluetoothDevice {
    private String name;
    private String address;
    private int type;
    private int chipType;
    private int vid;
    private int uid;
    private int pid;
    private int advVersion;
    private double leftDevLatitude;
    private double leftDevLongitude;
    private long leftDevUpdateTime;
    private double rightDevLatitude;
    private double rightDevLongitude;
    private long rightDevUpdateTime;

    public String getName() { return name; }
    public HistoryBluetoothDevice setName(String name) { this.name = name; return this; }
    public String getAddress() { return address; }
    public HistoryBluetoothDevice setAddress(String address) { this.address = address; return this; }
    public int getType() { return type; }
    public HistoryBluetoothDevice setType(int type) { this.type = type; return this; }
    public int getChipType() { return chipType; }
    public HistoryBluetoothDevice setChipType(int chipType) { this.chipType = chipType; return this; }
    public int getVid() { return vid; }
    public HistoryBluetoothDevice setVid(int vid) { this.vid = vid; return this; }
    public int getUid() { return uid; }
    public HistoryBluetoothDevice setUid(int uid) { this.uid = uid; return this; }
    public int getPid() { return pid; }
    public HistoryBluetoothDevice setPid(int pid) { this.pid = pid; return this; }
    public int getAdvVersion() { return advVersion; }
    public HistoryBluetoothDevice setAdvVersion(int advVersion) { this.advVersion = advVersion; return this; }
    public double getLeftDevLatitude() { return leftDevLatitude; }
    public HistoryBluetoothDevice setLeftDevLatitude(double value) { this.leftDevLatitude = value; return this; }
    public double getLeftDevLongitude() { return leftDevLongitude; }
    public HistoryBluetoothDevice setLeftDevLongitude(double value) { this.leftDevLongitude = value; return this; }
    public long getLeftDevUpdateTime() { return leftDevUpdateTime; }
    public HistoryBluetoothDevice setLeftDevUpdateTime(long value) { this.leftDevUpdateTime = value; return this; }
    public double getRightDevLatitude() { return rightDevLatitude; }
    public HistoryBluetoothDevice setRightDevLatitude(double value) { this.rightDevLatitude = value; return this; }
    public double getRightDevLongitude() { return rightDevLongitude; }
    public HistoryBluetoothDevice setRightDevLongitude(double value) { this.rightDevLongitude = value; return this; }
    public long getRightDevUpdateTime() { return rightDevUpdateTime; }
    public HistoryBluetoothDevice setRightDevUpdateTime(long value) { this.rightDevUpdateTime = value; return this; }

    public HistoryBluetoothDevice updateLeftDevGpsInfo(double latitude, double longitude, long updateTime) {
        this.leftDevLatitude = latitude;
        this.leftDevLongitude = longitude;
        this.leftDevUpdateTime = updateTime;
        return this;
    }

    public HistoryBluetoothDevice updateRightDevGpsInfo(double latitude, double longitude, long updateTime) {
        this.rightDevLatitude = latitude;
        this.rightDevLongitude = longitude;
        this.rightDevUpdateTime = updateTime;
        return this;
    }

    public HistoryBluetoothDevice cloneObject() {
        HistoryBluetoothDevice copy = new HistoryBluetoothDevice();
        copy.name = name;
        copy.address = address;
        copy.type = type;
        copy.chipType = chipType;
        copy.vid = vid;
        copy.uid = uid;
        copy.pid = pid;
        copy.advVersion = advVersion;
        copy.updateLeftDevGpsInfo(leftDevLatitude, leftDevLongitude, leftDevUpdateTime);
        copy.updateRightDevGpsInfo(rightDevLatitude, rightDevLongitude, rightDevUpdateTime);
        return copy;
    }

    @Override
    public String toString() {
        return "HistoryBluetoothDevice{name='" + name + "', address='" + address + "', type=" + type + '}';
    }
}
