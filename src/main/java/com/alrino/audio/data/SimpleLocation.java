package com.alrino.audio.data;

/**
 * A position in degrees. addressStr is the readable address when one is known, else null.
 */
public class SimpleLocation {
  private final double longitude;
  private final double latitude;
  /**
   * Not final, because the address is filled in later once it is known.
   */
  private String addressStr;

  /**
   * Longitude comes first, the reverse of the usual order, and swapped arguments still compile.
   */
  public SimpleLocation(double longitude, double latitude) {
    this.longitude = longitude;
    this.latitude = latitude;
  }

  public double getLongitude() {
    return this.longitude;
  }

  public double getLatitude() {
    return this.latitude;
  }

  public String getAddressStr() {
    return this.addressStr;
  }

  public void setAddressStr(String addressStr) {
    this.addressStr = addressStr;
  }
}
