/*
 * Concrete immutable holder for the file provider's temporary-file source and message use case,
 * built by MessagingFileAttachmentProvider.create. Both values are null-checked at construction
 * and drive equals, hashCode and toString.
 */
package com.oblera.domain.messaging.ui.attachmentprovider;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.actions.GenerateMessage;
import com.oblera.domain.messaging.utils.TemporaryFileProvider;

final class AutoValue_MessagingFileAttachmentProvider extends MessagingFileAttachmentProvider {

  private final TemporaryFileProvider temporaryFileProvider;
  private final GenerateMessage generateMessage;

  AutoValue_MessagingFileAttachmentProvider(
      TemporaryFileProvider temporaryFileProvider,
      GenerateMessage generateMessage) {
    // Rejects null before storing, so a null GenerateMessage passed to create fails here despite
    // create not annotating it.
    if (temporaryFileProvider == null) {
      throw new NullPointerException("Null temporaryFileProvider");
    }
    this.temporaryFileProvider = temporaryFileProvider;
    if (generateMessage == null) {
      throw new NullPointerException("Null generateMessage");
    }
    this.generateMessage = generateMessage;
  }

  @Override
  @NonNull
  protected TemporaryFileProvider getTemporaryFileProvider() {
    return temporaryFileProvider;
  }

  @Override
  @NonNull
  protected GenerateMessage getGenerateMessage() {
    return generateMessage;
  }

  @Override
  public String toString() {
    return "MessagingFileAttachmentProvider{"
        + "temporaryFileProvider=" + temporaryFileProvider + ", "
        + "generateMessage=" + generateMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any instance of the parent type with equal components is equal, since the other side is read
    // through its accessors.
    if (o instanceof MessagingFileAttachmentProvider) {
      MessagingFileAttachmentProvider that = (MessagingFileAttachmentProvider) o;
      return (this.temporaryFileProvider.equals(that.getTemporaryFileProvider()))
           && (this.generateMessage.equals(that.getGenerateMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003 then XOR scheme as equals' component order, so equal objects hash
    // alike.
    int h = 1;
    h *= 1000003;
    h ^= temporaryFileProvider.hashCode();
    h *= 1000003;
    h ^= generateMessage.hashCode();
    return h;
  }

}
