/*
 * A single device row with product id, address, name, image id and two connection flags. It is
 * built from explicit values, copied from a DeviceInfo, or created empty and filled through
 * setters.
 */
package com.alrino.audio.data;

public class DeviceListItem {
    private int productId;
    private String mac;
    private String deviceName;
    private int productImageResId;
    private boolean isConnected;
    private boolean isBleConnected;

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductImageResId() {
        return productImageResId;
    }

    public boolean isBleConnected() {
        return isBleConnected;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setBleConnected(boolean bleConnected) {
        isBleConnected = bleConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductImageResId(int productImageResId) {
        this.productImageResId = productImageResId;
    }

    @Override
    public String toString() {
        return "DeviceListItem{" +
                "productId=" + productId +
                ", mac='" + mac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", productImageResId=" + productImageResId +
                ", isConnected=" + isConnected +
                ", isBleConnected=" + isBleConnected +
                '}';
    }

    /**
     * mac stays null and both connection flags stay false, so this form only carries display data.
     */
    public DeviceListItem(int productId, String deviceName, int productImageResId) {
        this.productId = productId;
        this.deviceName = deviceName;
        this.productImageResId = productImageResId;
    }

    /**
     * The connected flag comes from DeviceInfo's isAclConnected, not its isConnected.
     * isBleConnected is never set here and stays false, and productImageResId takes the DeviceInfo
     * image id, not the icon id. A null info throws NullPointerException.
     */
    public DeviceListItem(DeviceInfo info) {
        setMac(info.getMac());
        setDeviceName(info.getDeviceName());
        setConnected(info.isAclConnected());
        setProductId(info.getProductId());
        setProductImageResId(info.getImageResId());
    }

    /**
     * Leaves all fields at their defaults for setter-based filling.
     */
    public DeviceListItem() {
    }
}
