/*
 * Plain holder for one device's record, with eight fields behind getters and setters. It is filled
 * either one field at a time after the no-argument constructor, or all at once by copying from a
 * DeviceInfo.
 */
package com.alrino.audio.database.entity;

import com.alrino.audio.data.DeviceInfo;

public class DeviceInfoEntity {
    /**
     * Leaves every string null and productId and lastRecordTime at zero until a setter is called.
     */
    public DeviceInfoEntity() {

    }

    /**
     * Copies each of the eight values through its setter; device must be non-null, since it is
     * dereferenced at once.
     */
    public DeviceInfoEntity(DeviceInfo device) {
        setMac(device.getMac());
        setBleMac(device.getBleMac());
        setProductId(device.getProductId());
        setDeviceName(device.getDeviceName());
        setLocation(device.getLocation());
        setLongitude(device.getLongitude());
        setLatitude(device.getLatitude());
        setLastRecordTime(device.getLastRecordTime());
    }

    private String mac;

    private String bleMac;

    private int productId;

    private String deviceName;

    private String location;

    /**
     * Longitude and latitude are kept as strings, so any numeric parsing or checking happens
     * outside this class.
     */
    private String longitude;

    private String latitude;

    private long lastRecordTime;

    public String getMac() {
        return mac;
    }

    public String getBleMac() {
        return bleMac;
    }

    public int getProductId() {
        return productId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }
}
