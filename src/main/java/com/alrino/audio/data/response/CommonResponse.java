package com.alrino.audio.data.response;

/**
 * Envelope of the calls that return no data: only the error code and its message.
 */
public class CommonResponse {
  /**
   * Reads 0 when the field is never filled.
   */
  private int errorCode;
  private String message;

  public int getErrorCode() {
    return this.errorCode;
  }

  public String getMessage() {
    return this.message;
  }

  @Override
  public String toString() {
    return "CommonResponse{errorCode=" + this.errorCode + ", message='" + this.message + "'}";
  }
}
