/*
 * Mutable record of a known device: addresses, product and brand ids, names, connection flags,
 * display ids and last-known location. It can be built from a DeviceInfoEntity, which fills only
 * part of the fields, or built empty and filled through setters. DeviceListItem reads it to build
 * its list rows.
 */
package com.alrino.audio.data;

import com.alrino.audio.database.entity.DeviceInfoEntity;

public class DeviceInfo {
    /**
     * Copied from the entity as a long and otherwise only stored and printed.
     */
    private long lastRecordTime;
    private int brandId;
    private int productId;

    /**
     * mac and bleMac are separate fields with separate setters. The entity constructor copies
     * both, and DeviceListItem takes only mac.
     */
    private String mac;
    private String bleMac;
    private String license;
    private String deviceName;
    private String productName;

    /**
     * isConnected and isAclConnected are set independently, and neither updates the other.
     * DeviceListItem reads isAclConnected for its connected flag.
     */
    private boolean isConnected;
    private boolean isAclConnected;

    /**
     * Plain ints, left at 0 until their setters run, because neither constructor assigns them.
     */
    private int iconResId;
    private int imageResId;

    /**
     * Location and both coordinates are kept as strings, with no parsing or range check here.
     */
    private String location;
    private String longitude;
    private String latitude;
    private int imageIndex;


    /**
     * Copies eight fields: mac, bleMac, productId, deviceName, latitude, longitude, location and
     * lastRecordTime. brandId, license, productName, both connection flags, both display ids and
     * imageIndex stay at their defaults of 0, null or false. A null entity throws
     * NullPointerException on the first getter.
     */
    public DeviceInfo(DeviceInfoEntity entity) {
        setMac(entity.getMac());
        setBleMac(entity.getBleMac());
        setProductId(entity.getProductId());
        setDeviceName(entity.getDeviceName());
        setLatitude(entity.getLatitude());
        setLongitude(entity.getLongitude());
        setLocation(entity.getLocation());
        setLastRecordTime(entity.getLastRecordTime());
    }

    /**
     * Leaves every field at its Java default, so callers must set what they need.
     */
    public DeviceInfo() {
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public boolean isAclConnected() {
        return isAclConnected;
    }

    public void setAclConnected(boolean aclConnected) {
        isAclConnected = aclConnected;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Lists every field except isAclConnected.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "mac='" + mac + '\'' +
                ", bleMac='" + bleMac + '\'' +
                ", brandId=" + brandId +
                ", productId=" + productId +
                ", license='" + license + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", productName='" + productName + '\'' +
                ", isConnected=" + isConnected +
                ", imageResId=" + imageResId +
                ", iconResId=" + iconResId +
                ", location='" + location + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", lastRecordTime=" + lastRecordTime +
                ", imageIndex=" + imageIndex +
                '}';
    }
}
