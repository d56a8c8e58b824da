/*
 * Mutable holder pairing an integer progress value with a start time and an end time kept as
 * strings; setters and constructors store what they are given, with no parsing or range check.
 */
package com.alrino.audio.data;

public class WhiteNoiseDurationInfo {
  private int progress;
  private String endTime;
  private String startTime;

  public WhiteNoiseDurationInfo() {
  }

  public String getEndTime() {
    return this.endTime;
  }

  public int getProgress() {
    return this.progress;
  }

  public String getStartTime() {
    return this.startTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  /**
   * Argument order is progress, end time, then start time; both times are String, so swapped
   * arguments compile and go unnoticed.
   */
  public WhiteNoiseDurationInfo(int progress, String endTime, String startTime) {
    this.progress = progress;
    this.endTime = endTime;
    this.startTime = startTime;
  }
}
