package com.alrino.audio.data;

/**
 * A message of the message list. isRead is 0 while the message is unread; url is the page the
 * message opens.
 */
public class MessageInfo {
  private String id;
  private String image;
  private String intro;
  /**
   * 0 is also the value when the field is never filled, so a missing value reads as unread.
   */
  private int isRead;
  private String title;
  private String url;

  public String getId() {
    return this.id;
  }

  public String getImage() {
    return this.image;
  }

  public String getIntro() {
    return this.intro;
  }

  public int getIsRead() {
    return this.isRead;
  }

  public String getTitle() {
    return this.title;
  }

  public String getUrl() {
    return this.url;
  }
}
