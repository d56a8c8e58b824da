/*
 * Parsed reply wrapping a single ProductInfo with an error code and message; toString nests the
 * product's own toString, so its firmware file URLs show up too.
 */
package com.alrino.audio.data.response;

/**
 * Envelope of one product with its firmware.
 */
public class ProductInfoResponse {
  private ProductInfo data;
  private int errorCode;
  private String message;

  public ProductInfo getData() {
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
    return "ProductInfoResponse{errorCode=" + this.errorCode + ", message='" + this.message + "', data=" + this.data + "}";
  }
}
