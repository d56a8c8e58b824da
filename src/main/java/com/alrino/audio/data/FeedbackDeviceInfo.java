/*
 * Immutable-looking but mutable holder of a product id, an image id and a device name, set through
 * the constructor and changeable through setters.
 */
package com.alrino.audio.data;

public class FeedbackDeviceInfo {
    private int pid;
    private int imgResId;
    private String deviceName;

    /**
     * Takes values as given, with no null or range checks.
     */
    public FeedbackDeviceInfo(int pid, int imgResId, String deviceName) {
        this.pid = pid;
        this.imgResId = imgResId;
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getImgResId() {
        return imgResId;
    }

    public int getPid() {
        return pid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "FeedbackDeviceInfo{" +
                "pid=" + pid +
                ", imgResId=" + imgResId +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
