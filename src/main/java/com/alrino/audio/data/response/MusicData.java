/*
 * Describes one track by id, category id, name, singer, cover image, file path, add date, a rand
 * value and a language code, all strings. The empty constructor leaves every field null for setter
 * filling, while the four-argument one sets only id, name, file path and image. toString lists all
 * nine fields in a fixed order for logs.
 */
package com.alrino.audio.data.response;

public class MusicData {
  private String addDate;
  private String cateId;
  private String filePath;
  private String id;
  private String image;
  private String lang;
  private String name;
  private String rand;
  private String singer;

  /**
   * Leaves all nine fields null until setters assign them.
   */
  public MusicData() {
  }

  public String getAddDate() {
    return this.addDate;
  }

  public String getCateId() {
    return this.cateId;
  }

  public String getFilePath() {
    return this.filePath;
  }

  public String getId() {
    return this.id;
  }

  public String getImage() {
    return this.image;
  }

  public String getLang() {
    return this.lang;
  }

  public String getName() {
    return this.name;
  }

  public String getRand() {
    return this.rand;
  }

  public String getSinger() {
    return this.singer;
  }

  public void setAddDate(String addDate) {
    this.addDate = addDate;
  }

  public void setCateId(String cateId) {
    this.cateId = cateId;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setRand(String rand) {
    this.rand = rand;
  }

  public void setSinger(String singer) {
    this.singer = singer;
  }

  /**
   * Builds text like MusicData{id='7', cateId='null', ...}; each value is single-quoted, and a
   * null field prints as null because StringBuilder.append(String) writes that word for null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("MusicData{id='");
    builder.append(this.id);
    builder.append('\'');
    builder.append(", cateId='");
    builder.append(this.cateId);
    builder.append('\'');
    builder.append(", name='");
    builder.append(this.name);
    builder.append('\'');
    builder.append(", singer='");
    builder.append(this.singer);
    builder.append('\'');
    builder.append(", image='");
    builder.append(this.image);
    builder.append('\'');
    builder.append(", filePath='");
    builder.append(this.filePath);
    builder.append('\'');
    builder.append(", addDate='");
    builder.append(this.addDate);
    builder.append('\'');
    builder.append(", rand='");
    builder.append(this.rand);
    builder.append('\'');
    builder.append(", lang='");
    builder.append(this.lang);
    builder.append('\'');
    builder.append('}');
    return builder.toString();
  }

  /**
   * Parameter order is id, name, filePath, image, not field order; cateId, singer, addDate, rand
   * and lang stay null.
   */
  public MusicData(String id, String name, String filePath, String image) {
    this.id = id;
    this.name = name;
    this.filePath = filePath;
    this.image = image;
  }
}
