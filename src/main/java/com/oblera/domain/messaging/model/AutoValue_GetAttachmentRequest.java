/*
 * Immutable request carrying an optional remote path and content type, built only through the
 * nested Builder because the constructor is private. autoBuilder copies an existing request into a
 * new Builder, so a caller can change one field and build a fresh instance while the original
 * stays unchanged.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

final class AutoValue_GetAttachmentRequest extends GetAttachmentRequest {

  private final String remotePath;

  private final String contentType;

  private AutoValue_GetAttachmentRequest(
      @Nullable String remotePath,
      @Nullable String contentType) {
    this.remotePath = remotePath;
    this.contentType = contentType;
  }

  @Nullable
  @Override
  public String getRemotePath() {
    return remotePath;
  }

  @Nullable
  @Override
  public String getContentType() {
    return contentType;
  }

  @Override
  public String toString() {
    return "GetAttachmentRequest{"
         + "remotePath=" + remotePath + ", "
         + "contentType=" + contentType
        + "}";
  }

  @Override
  GetAttachmentRequest.Builder autoBuilder() {
    return new AutoValue_GetAttachmentRequest.Builder(this);
  }

  static final class Builder extends GetAttachmentRequest.Builder {
    private String remotePath;
    private String contentType;
    Builder() {
    }
    /**
     * Copies both values from the source through its getters.
     */
    private Builder(GetAttachmentRequest source) {
      this.remotePath = source.getRemotePath();
      this.contentType = source.getContentType();
    }
    @Override
    public GetAttachmentRequest.Builder setRemotePath(@Nullable String remotePath) {
      this.remotePath = remotePath;
      return this;
    }
    @Override
    public GetAttachmentRequest.Builder setContentType(@Nullable String contentType) {
      this.contentType = contentType;
      return this;
    }
    /**
     * Builds without validation; fields never set stay null, which both getters allow.
     */
    @Override
    GetAttachmentRequest autoBuild() {
      return new AutoValue_GetAttachmentRequest(
          this.remotePath,
          this.contentType);
    }
  }

}
