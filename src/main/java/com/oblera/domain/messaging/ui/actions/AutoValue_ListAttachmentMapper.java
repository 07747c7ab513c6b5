/*
 * Holds the camera and file attachment providers, plus an optional list of further providers, for
 * ListAttachmentMapper. The camera and file providers must be non-null. otherProviders may be
 * null, and equals and hashCode each treat null as a distinct value.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider;

import java.util.List;

final class AutoValue_ListAttachmentMapper extends ListAttachmentMapper {

  private final AttachmentProvider cameraProvider;
  private final AttachmentProvider fileProvider;
  private final List<AttachmentProvider> otherProviders;

  AutoValue_ListAttachmentMapper(
      AttachmentProvider cameraProvider,
      AttachmentProvider fileProvider,
      @Nullable List<AttachmentProvider> otherProviders) {
    if (cameraProvider == null) {
      throw new NullPointerException("Null cameraProvider");
    }
    this.cameraProvider = cameraProvider;
    if (fileProvider == null) {
      throw new NullPointerException("Null fileProvider");
    }
    this.fileProvider = fileProvider;
    // otherProviders has no null check: null is stored as null and is kept apart from an empty
    // list.
    this.otherProviders = otherProviders;
  }

  @NonNull
  @Override
  protected AttachmentProvider getCameraProvider() {
    return cameraProvider;
  }

  @NonNull
  @Override
  protected AttachmentProvider getFileProvider() {
    return fileProvider;
  }

  /**
   * May return null, so callers need to check before iterating.
   */
  @Nullable
  @Override
  protected List<AttachmentProvider> getOtherProviders() {
    return otherProviders;
  }

  @Override
  public String toString() {
    return "ListAttachmentMapper{"
        + "cameraProvider=" + cameraProvider + ", "
        + "fileProvider=" + fileProvider + ", "
        + "otherProviders=" + otherProviders
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ListAttachmentMapper) {
      ListAttachmentMapper that = (ListAttachmentMapper) o;
      return (this.cameraProvider.equals(that.getCameraProvider()))
           && (this.fileProvider.equals(that.getFileProvider()))
           && ((this.otherProviders == null) ? (that.getOtherProviders() == null) : this.otherProviders.equals(that.getOtherProviders()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.cameraProvider.hashCode();
    h *= 1000003;
    h ^= this.fileProvider.hashCode();
    h *= 1000003;
    // A null list adds 0 before returning, so with camera hash c and file hash f the result is
    // ((1000003 ^ c) * 1000003 ^ f) * 1000003, wrapping on int overflow.
    h ^= (otherProviders == null) ? 0 : this.otherProviders.hashCode();
    return h;
  }

}
