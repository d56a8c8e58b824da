/*
 * Parsed reply holding a list of ProductCateInfo categories together with an error code and
 * message, all read only through getters.
 */
package com.alrino.audio.data.response;

import java.util.List;

/**
 * Envelope of the product category list.
 */
public class ProductCateListResponse {
  private List<ProductCateInfo> data;
  private int errorCode;
  private String message;

  public List<ProductCateInfo> getData() {
    return this.data;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public String getMessage() {
    return this.message;
  }
}
