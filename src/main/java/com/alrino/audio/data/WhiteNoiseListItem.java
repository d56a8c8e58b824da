/*
 * Wraps one MusicData record with a play flag, so a list can mark the playing item without
 * touching the track data.
 */
package com.alrino.audio.data;

import com.alrino.audio.data.response.MusicData;

public class WhiteNoiseListItem {
  private boolean isPlay;
  private MusicData musicData;

  /**
   * Stores both values as given; a null MusicData is accepted.
   */
  public WhiteNoiseListItem(boolean isPlay, MusicData musicData) {
    this.isPlay = isPlay;
    this.musicData = musicData;
  }

  public MusicData getMusicData() {
    return this.musicData;
  }

  public boolean isPlay() {
    return this.isPlay;
  }

  public void setMusicData(MusicData musicData) {
    this.musicData = musicData;
  }

  public void setPlay(boolean isPlay) {
    this.isPlay = isPlay;
  }
}
