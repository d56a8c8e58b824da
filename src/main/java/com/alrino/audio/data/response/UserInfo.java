/*
 * Profile of one user held as eleven string fields, including values such as unreadCount that read
 * like numbers. Only the default constructor exists, so each field stays null until set, and
 * toString prints all eleven.
 */
package com.alrino.audio.data.response;

public class UserInfo {
  private String areaCode;
  private String birth;
  /**
   * Its accessors keep the same underscore spelling, getCountry_code and setCountry_code.
   */
  private String country_code;
  private String email;
  private String iconUrl;
  private String location;
  private String nickName;
  private String sex;
  private String uid;
  /**
   * Stored as a string, so numeric use must parse it and handle null or non-numeric text.
   */
  private String unreadCount;
  private String userName;

  public String getAreaCode() {
    return this.areaCode;
  }

  public String getBirth() {
    return this.birth;
  }

  public String getCountry_code() {
    return this.country_code;
  }

  public String getEmail() {
    return this.email;
  }

  public String getIconUrl() {
    return this.iconUrl;
  }

  public String getLocation() {
    return this.location;
  }

  public String getNickName() {
    return this.nickName;
  }

  public String getSex() {
    return this.sex;
  }

  public String getUid() {
    return this.uid;
  }

  public String getUnreadCount() {
    return this.unreadCount;
  }

  public String getUserName() {
    return this.userName;
  }

  public void setAreaCode(String areaCode) {
    this.areaCode = areaCode;
  }

  public void setBirth(String birth) {
    this.birth = birth;
  }

  public void setCountry_code(String country_code) {
    this.country_code = country_code;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setUnreadCount(String unreadCount) {
    this.unreadCount = unreadCount;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  /**
   * Prints uid first, then the other fields in an order unlike declaration order; all eleven
   * values are quoted, unreadCount included, and nulls print as null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("UserInfo{uid='");
    builder.append(this.uid);
    builder.append('\'');
    builder.append(", userName='");
    builder.append(this.userName);
    builder.append('\'');
    builder.append(", nickName='");
    builder.append(this.nickName);
    builder.append('\'');
    builder.append(", iconUrl='");
    builder.append(this.iconUrl);
    builder.append('\'');
    builder.append(", areaCode='");
    builder.append(this.areaCode);
    builder.append('\'');
    builder.append(", email='");
    builder.append(this.email);
    builder.append('\'');
    builder.append(", sex='");
    builder.append(this.sex);
    builder.append('\'');
    builder.append(", location='");
    builder.append(this.location);
    builder.append('\'');
    builder.append(", birth='");
    builder.append(this.birth);
    builder.append('\'');
    builder.append(", unreadCount='");
    builder.append(this.unreadCount);
    builder.append('\'');
    builder.append(", country_code='");
    builder.append(this.country_code);
    builder.append('\'');
    builder.append('}');
    return builder.toString();
  }
}
