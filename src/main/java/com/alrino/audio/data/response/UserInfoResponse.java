package com.alrino.audio.data.response;

/**
 * Envelope of the user info request: data holds the user.
 */
public class UserInfoResponse {
  /**
   * The user sits under data.userInfo, the same nesting as LoginResponse but without a token.
   */
  private UserInfoData data;
  private int errorCode;
  private String message;

  public UserInfoData getData() {
    return this.data;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public String getMessage() {
    return this.message;
  }

  public static class UserInfoData {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
      return this.userInfo;
    }
  }
}
