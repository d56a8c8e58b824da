/*
 * Parsed reply with the ProductInfo items of one category plus an error code and message, all read
 * only through getters.
 */
package com.alrino.audio.data.response;

import java.util.List;

/**
 * Envelope of the products of one category.
 */
public class ProductInfoListResponse {
  private List<ProductInfo> data;
  private int errorCode;
  private String message;

  public List<ProductInfo> getData() {
    return this.data;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public String getMessage() {
    return this.message;
  }
}
