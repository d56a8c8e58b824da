/*
 * Names one product category by id, name and image reference, all strings with no validation.
 */
package com.alrino.audio.data.response;

public class ProductCateInfo {
  private String cateId;
  private String cateImage;
  private String name;

  public String getCateId() {
    return this.cateId;
  }

  public String getCateImage() {
    return this.cateImage;
  }

  public String getName() {
    return this.name;
  }

  public void setCateId(String cateId) {
    this.cateId = cateId;
  }

  public void setCateImage(String cateImage) {
    this.cateImage = cateImage;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Prints id, name, then image, which differs from field order; each value is quoted, and a null
   * prints as null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ProductCateInfo{cateId='");
    builder.append(this.cateId);
    builder.append('\'');
    builder.append(", name='");
    builder.append(this.name);
    builder.append('\'');
    builder.append(", cateImage='");
    builder.append(this.cateImage);
    builder.append('\'');
    builder.append('}');
    return builder.toString();
  }
}
