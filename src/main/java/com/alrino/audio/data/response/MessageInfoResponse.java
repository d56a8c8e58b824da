/*
 * Parsed reply carrying the message list as MessageInfo items beside an error code and message;
 * the file only reads its fields through getters.
 */
package com.alrino.audio.data.response;

import com.alrino.audio.data.MessageInfo;

import java.util.List;

/**
 * Envelope of the message list.
 */
public class MessageInfoResponse {
  private List<MessageInfo> data;
  private int errorCode;
  private String message;

  public List<MessageInfo> getData() {
    return this.data;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public String getMessage() {
    return this.message;
  }
}
