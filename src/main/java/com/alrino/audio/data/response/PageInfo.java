/*
 * Paging metadata carried by list replies: page index and page size arrive as strings, while the
 * page count is an int. Arithmetic on index or size needs parsing first, since the class converts
 * nothing.
 */
package com.alrino.audio.data.response;

public class PageInfo {
  private int pageCount;
  private String pageIndex;
  private String pageSize;

  public int getPageCount() {
    return this.pageCount;
  }

  public String getPageIndex() {
    return this.pageIndex;
  }

  public String getPageSize() {
    return this.pageSize;
  }

  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }

  public void setPageIndex(String pageIndex) {
    this.pageIndex = pageIndex;
  }

  public void setPageSize(String pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * pageCount prints without quotes because it is numeric; index and size are quoted like other
   * string fields.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("PageInfo{pageIndex='");
    builder.append(this.pageIndex);
    builder.append('\'');
    builder.append(", pageSize='");
    builder.append(this.pageSize);
    builder.append('\'');
    builder.append(", pageCount=");
    builder.append(this.pageCount);
    builder.append('}');
    return builder.toString();
  }
}
