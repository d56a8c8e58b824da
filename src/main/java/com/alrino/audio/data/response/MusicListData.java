/*
 * Groups catalog content into three lists: a top list and a recommend list of MusicData tracks,
 * and a bottom list split by category through MusicListDataAndCate. Any list stays null if never
 * set.
 */
package com.alrino.audio.data.response;

import java.util.List;

public class MusicListData {
  private List<MusicListDataAndCate> bottomList;
  private List<MusicData> recommendList;
  private List<MusicData> topList;

  public List<MusicListDataAndCate> getBottomList() {
    return this.bottomList;
  }

  public List<MusicData> getRecommendList() {
    return this.recommendList;
  }

  public List<MusicData> getTopList() {
    return this.topList;
  }

  public void setBottomList(List<MusicListDataAndCate> bottomList) {
    this.bottomList = bottomList;
  }

  public void setRecommendList(List<MusicData> recommendList) {
    this.recommendList = recommendList;
  }

  public void setTopList(List<MusicData> topList) {
    this.topList = topList;
  }

  /**
   * Each list prints through its own toString, so entries show in MusicData or
   * MusicListDataAndCate form; a null list prints as null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("MusicListData{topList=");
    builder.append(this.topList);
    builder.append(", recommendList=");
    builder.append(this.recommendList);
    builder.append(", bottomList=");
    builder.append(this.bottomList);
    builder.append("}");
    return builder.toString();
  }
}
