/*
 * Plain holder filled through setters; the map reads position, picture and MAC back through
 * getters.
 */
package com.alrino.audio.data;

/**
 * A device's last known position as shown on the find-device map: name, picture, position and MAC.
 */
public class DeviceMarker {
  private String deviceName;
  /**
   * The picture as an int resource id, 0 until set.
   */
  private int imageResId;
  /**
   * Degrees as doubles; latitude and longitude both stay 0.0 until set.
   */
  private double latitude;
  private double longitude;
  /**
   * Null until setMac is called.
   */
  private String mac;

  public int getImageResId() {
    return this.imageResId;
  }

  public double getLatitude() {
    return this.latitude;
  }

  public double getLongitude() {
    return this.longitude;
  }

  public String getMac() {
    return this.mac;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public void setImageResId(int imageResId) {
    this.imageResId = imageResId;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }
}
