package com.alrino.audio.data.response;

/**
 * One firmware file of a product; url is where it is downloaded from.
 */
public class FirmwareFile {
  private String url;

  public String getUrl() {
    return this.url;
  }

  @Override
  public String toString() {
    // The full download URL appears in the output.
    return "FirmwareFile{url='" + this.url + "'}";
  }
}
