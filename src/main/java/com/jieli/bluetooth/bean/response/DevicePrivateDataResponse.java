/*
 * Carries private data a device reports: two address strings, a protocol MTU and two integer
 * status fields, each filled through a setter that returns this so calls can be chained.
 */
package com.jieli.bluetooth.bean.response;

/**
 * 设备私有数据
 */
public class DevicePrivateDataResponse extends CustomCommonResponse {
    //设备回连蓝牙地址
    private String breAddr;
    //设备连接BLE地址
    private String bleAddr;
    //协议MTU
    private int protocolMtu;
    private int breStatus;
    private int powerMode;


    /**
     * breStatus and powerMode start at -1, while protocolMtu keeps the int default of 0 and both
     * addresses stay null until their setters are called.
     */
    public DevicePrivateDataResponse(){
        breStatus = -1;
        powerMode = -1;
    }

    public String getBleAddr() {
        return bleAddr;
    }

    public String getBreAddr() {
        return breAddr;
    }

    public int getBreStatus() {
        return breStatus;
    }

    public int getPowerMode() {
        return powerMode;
    }

    public int getProtocolMtu() {
        return protocolMtu;
    }

    /**
     * Like every setter here, this returns the same instance, so a chain such as
     * setBleAddr(a).setProtocolMtu(n) fills one object.
     */
    public DevicePrivateDataResponse setBleAddr(String bleAddr) {
        this.bleAddr = bleAddr;
        return this;
    }

    public DevicePrivateDataResponse setBreAddr(String breAddr) {
        this.breAddr = breAddr;
        return this;
    }

    public DevicePrivateDataResponse setBreStatus(int breStatus) {
        this.breStatus = breStatus;
        return this;
    }

    public DevicePrivateDataResponse setPowerMode(int powerMode) {
        this.powerMode = powerMode;
        return this;
    }

    public DevicePrivateDataResponse setProtocolMtu(int protocolMtu) {
        this.protocolMtu = protocolMtu;
        return this;
    }

    @Override
    public String toString() {
        // Addresses are wrapped in single quotes, so an address that was never set prints as
        // 'null' in quotes.
        return "DevicePrivateDataResponse{" +
                "breAddr='" + breAddr + '\'' +
                ", bleAddr='" + bleAddr + '\'' +
                ", protocolMtu=" + protocolMtu +
                ", breStatus=" + breStatus +
                ", powerMode=" + powerMode +
                '}';
    }
}
