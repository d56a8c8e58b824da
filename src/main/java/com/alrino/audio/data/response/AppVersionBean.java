/*
 * Reply shape for a version check: an error code and a message wrap an AppVersion payload with
 * file name, size, download url, version strings, release notes and a force flag. Nothing is
 * checked, so any field not set stays at its default (null or 0).
 */
package com.alrino.audio.data.response;

public class AppVersionBean {
  private AppVersion data;
  private int errorCode;
  private String message;

  public AppVersion getData() {
    return this.data;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public String getMessage() {
    return this.message;
  }

  public void setData(AppVersion data) {
    this.data = data;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Static nested type, so it can be created without an enclosing AppVersionBean instance.
   */
  public static class AppVersion {
    private String fileName;
    /**
     * Held as a long, so sizes past the int limit of about 2 GB still fit.
     */
    private long fileSize;
    /**
     * Kept as an int, not a boolean; the code here gives its values no meaning.
     */
    private int isForce;
    private String url;
    /**
     * Both version fields are strings, so any ordering must parse them first: as text, "10" sorts
     * before "9".
     */
    private String versionCode;
    private String versionLog;
    private String versionNum;

    public String getFileName() {
      return this.fileName;
    }

    public long getFileSize() {
      return this.fileSize;
    }

    public int getIsForce() {
      return this.isForce;
    }

    public String getUrl() {
      return this.url;
    }

    public String getVersionCode() {
      return this.versionCode;
    }

    public String getVersionLog() {
      return this.versionLog;
    }

    public String getVersionNum() {
      return this.versionNum;
    }

    public void setFileName(String fileName) {
      this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
      this.fileSize = fileSize;
    }

    public void setIsForce(int isForce) {
      this.isForce = isForce;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public void setVersionCode(String versionCode) {
      this.versionCode = versionCode;
    }

    public void setVersionLog(String versionLog) {
      this.versionLog = versionLog;
    }

    public void setVersionNum(String versionNum) {
      this.versionNum = versionNum;
    }
  }
}
