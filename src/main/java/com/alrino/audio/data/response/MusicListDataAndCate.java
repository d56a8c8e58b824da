/*
 * Pairs a category name with its tracks; instances make up MusicListData's bottom list.
 */
package com.alrino.audio.data.response;

import java.util.List;

public class MusicListDataAndCate {
  private String cateName;
  private List<MusicData> musicList;

  public String getCateName() {
    return this.cateName;
  }

  public List<MusicData> getMusicList() {
    return this.musicList;
  }

  public void setCateName(String cateName) {
    this.cateName = cateName;
  }

  public void setMusicList(List<MusicData> musicList) {
    this.musicList = musicList;
  }

  /**
   * The name is quoted but the list is not; List.toString prints each MusicData entry in turn, and
   * a null list prints as null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("MusicListDataAndCate{cateName='");
    builder.append(this.cateName);
    builder.append('\'');
    builder.append(", musicList=");
    builder.append(this.musicList);
    builder.append('}');
    return builder.toString();
  }
}
