/*
 * Plain holder of one product as parsed from a reply, used as the payload of ProductInfoResponse
 * and as the list items of ProductInfoListResponse; its fields are read through getters only.
 */
package com.alrino.audio.data.response;

import java.util.List;

/**
 * A product: its name and pictures, the manual page (instructionsPage), the shop page (desc) and
 * the newest firmware with its files.
 */
public class ProductInfo {
  private String desc;
  private List<FirmwareFile> firmwareList;
  private String firmwareUpdateDesc;
  private String firmwareVersion;
  private List<String> image;
  private String instructionsPage;
  private String name;
  private String pid;

  public String getDesc() {
    return this.desc;
  }

  public List<FirmwareFile> getFirmwareList() {
    return this.firmwareList;
  }

  public String getFirmwareUpdateDesc() {
    return this.firmwareUpdateDesc;
  }

  public String getFirmwareVersion() {
    return this.firmwareVersion;
  }

  public List<String> getImage() {
    return this.image;
  }

  public String getInstructionsPage() {
    return this.instructionsPage;
  }

  public String getName() {
    return this.name;
  }

  public String getPid() {
    return this.pid;
  }

  @Override
  public String toString() {
    // Only pid, name, version and the firmware list are printed; the list prints each FirmwareFile
    // through its own toString, e.g. [FirmwareFile{url='…'}], and a null list prints as null.
    return "ProductInfo{pid='" + this.pid + "', name='" + this.name + "', firmwareVersion='" + this.firmwareVersion
        + "', firmwareList=" + this.firmwareList + "}";
  }
}
