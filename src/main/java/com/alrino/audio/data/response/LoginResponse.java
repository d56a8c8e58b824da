/*
 * Parsed login reply: an error code and message, plus LoginData carrying the session token and the
 * UserInfo; each field is read through a getter and the file itself never assigns one.
 */
package com.alrino.audio.data.response;

/**
 * Envelope of a login: data holds the session token and the user.
 */
public class LoginResponse {
  private LoginData data;
  private int errorCode;
  private String message;

  public LoginData getData() {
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
    return "LoginResponse{errorCode=" + this.errorCode + ", message='" + this.message + "', data=" + this.data + "}";
  }

  public static class LoginData {
    private String token;
    private UserInfo userInfo;

    public String getToken() {
      return this.token;
    }

    public UserInfo getUserInfo() {
      return this.userInfo;
    }

    @Override
    public String toString() {
      // The token is left out, so printing a LoginResponse or its data never shows it.
      return "LoginData{userInfo=" + this.userInfo + "}";
    }
  }
}
