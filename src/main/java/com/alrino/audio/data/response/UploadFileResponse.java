/*
 * Parsed upload reply: an error code and message plus UploadFileData with the stored path, each
 * read through a getter.
 */
package com.alrino.audio.data.response;

/**
 * Envelope of a picture upload: data holds the URL the server stored the file under.
 */
public class UploadFileResponse {
  private UploadFileData data;
  private int errorCode;
  private String message;

  public UploadFileData getData() {
    return this.data;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public String getMessage() {
    return this.message;
  }

  @Override
  public String toString() {
    // The nested data prints through UploadFileData.toString, e.g. data=UploadFileData{path='…'},
    // or data=null when the reply carried none.
    return "UploadFileResponse{errorCode=" + this.errorCode + ", message='" + this.message + "', data=" + this.data + "}";
  }

  public static class UploadFileData {
    private String path;

    public String getPath() {
      return this.path;
    }

    @Override
    public String toString() {
      return "UploadFileData{path='" + this.path + "'}";
    }
  }
}
