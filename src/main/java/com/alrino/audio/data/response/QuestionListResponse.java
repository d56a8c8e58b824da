/*
 * Reply for a paged question list: an error code and a message wrap QuestionListData, which holds
 * one page of QuestionData entries and its PageInfo. The error code can be passed to
 * ResponseCode.getCodeString(Context, int) for display text.
 */
package com.alrino.audio.data.response;

import java.util.List;

public class QuestionListResponse {
  private QuestionListData data;
  private int errorCode;
  private String message;

  public QuestionListData getData() {
    return this.data;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public String getMessage() {
    return this.message;
  }

  public void setData(QuestionListData data) {
    this.data = data;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * The call chains down: data prints its list and page info, and each list element prints via
   * QuestionData.toString, so a full page gives long text.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("QuestionListResponse{errorCode=");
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
   * Static nested type, so it needs no enclosing QuestionListResponse instance; allData and
   * pageInfo may each be null if never set.
   */
  public static class QuestionListData {
    private List<QuestionData> allData;
    private PageInfo pageInfo;

    public List<QuestionData> getAllData() {
      return this.allData;
    }

    public PageInfo getPageInfo() {
      return this.pageInfo;
    }

    public void setAllData(List<QuestionData> allData) {
      this.allData = allData;
    }

    public void setPageInfo(PageInfo pageInfo) {
      this.pageInfo = pageInfo;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("QuestionListData{allData=");
      builder.append(this.allData);
      builder.append(", pageInfo=");
      builder.append(this.pageInfo);
      builder.append('}');
      return builder.toString();
    }
  }
}
