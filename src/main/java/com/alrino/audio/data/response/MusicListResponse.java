/*
 * Parsed reply whose MusicListData payload sits beside an error code and message, each exposed
 * only by a getter.
 */
package com.alrino.audio.data.response;

/**
 * Envelope of the white-noise list.
 */
public class MusicListResponse {
  private MusicListData data;
  private int errorCode;
  private String message;

  public MusicListData getData() {
    return this.data;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public String getMessage() {
    return this.message;
  }
}
