/*
 * Reply for a paged video list, shaped like QuestionListResponse: an error code and a message wrap
 * VideoListData, which holds one page of VideoData entries and its PageInfo. Nothing is checked,
 * so data, list and page info may each be null if never set.
 */
package com.alrino.audio.data.response;

import java.util.List;

public class VideoListResponse {
  private VideoListData data;
  
  private int errorCode;
  
  private String message;
  
  public VideoListData getData() {
    return this.data;
  }
  
  public int getErrorCode() {
    return this.errorCode;
  }
  
  public String getMessage() {
    return this.message;
  }
  
  public void setData(VideoListData data) {
    this.data = data;
  }
  
  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }
  
  public void setMessage(String message) {
    this.message = message;
  }
  
  /**
   * The error code prints unquoted and the message quoted; data prints through
   * VideoListData.toString, which prints each entry and the page info.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("VideoListResponse{errorCode=");
    builder.append(this.errorCode);
    builder.append(", message='");
    builder.append(this.message);
    builder.append('\'');
    builder.append(", data=");
    builder.append(this.data);
    builder.append('}');
    return builder.toString();
  }
  
  /**
   * Static nested type, so it needs no enclosing VideoListResponse instance.
   */
  public static class VideoListData {
    private List<VideoData> allData;
    
    private PageInfo pageInfo;
    
    public List<VideoData> getAllData() {
      return this.allData;
    }
    
    public PageInfo getPageInfo() {
      return this.pageInfo;
    }
    
    public void setAllData(List<VideoData> allData) {
      this.allData = allData;
    }
    
    public void setPageInfo(PageInfo pageInfo) {
      this.pageInfo = pageInfo;
    }
    
    /**
     * A null list or page info prints as null rather than failing, since
     * StringBuilder.append(Object) writes that word.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("VideoListData{allData=");
      builder.append(this.allData);
      builder.append(", pageInfo=");
      builder.append(this.pageInfo);
      builder.append('}');
      return builder.toString();
    }
  }
}
