/*
 * Describes a connectable peripheral by class type, address bytes, signal strength and name, and
 * packs it into a byte record with toData. equals compares the text form of the address that
 * BluetoothUtil builds from addressData, so rssi, name and class type play no part in equality.
 */
package com.jieli.bluetooth.bean;

import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CHexConver;

import java.util.Arrays;

/**
 * 可连接外设信息
 */

public class Peripherals {

    private int classType;
    private byte[] addressData;//地址数据
    private int rssi;//信号强度
    private String name;//名称

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Peripherals) {
            // Only the address decides equality between two Peripherals objects.
            String address = getAddress();
            String objectAddress = ((Peripherals) obj).getAddress();
            return address.equals(objectAddress);
        } else {
            return super.equals(obj);
        }
    }

    public String getAddress() {
        return BluetoothUtil.hexDataCovetToAddress(addressData);
    }

    public byte[] getAddressData() {
        return addressData;
    }

    public int getClassType() {
        return classType;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setAddressData(byte[] addressData) {
        this.addressData = addressData;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] toData() {
        // The record is 4 bytes of class type, 6 address bytes, 1 rssi byte, 1 name-length byte,
        // then the name bytes. For example, a 5-byte name gives a 17-byte array. name must be set
        // and addressData must hold at least 6 bytes, or this throws.
        byte[] data = new byte[12 + name.getBytes().length];
        // Only the first 4 bytes of the converted class type are copied.
        byte[] age = CHexConver.intToBigBytes(getClassType());
        System.arraycopy(age, 0, data, 0, 4);
        System.arraycopy(addressData, 0, data, 4, 6);
        // Only the low 8 bits of rssi are kept, so -60 is stored as the signed byte -60.
        data[10] = (byte) rssi;//信号
        data[11] = (byte) name.getBytes().length;//名称长度
        System.arraycopy(name.getBytes(), 0, data, 12, data[11]);
        return data;
    }

    @Override
    public String toString() {
        return "Peripherals{" +
                "classType=" + classType +
                ", addressData=" + Arrays.toString(addressData) +
                ", rssi=" + rssi +
                ", name='" + name + '\'' +
                '}';
    }
}
