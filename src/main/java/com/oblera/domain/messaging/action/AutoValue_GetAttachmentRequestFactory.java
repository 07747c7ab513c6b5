/*
 * Wraps the ContentTypeProvider used by GetAttachmentRequestFactory and throws
 * NullPointerException if it is null. Its toString, equals and hashCode all depend only on that
 * provider.
 */
package com.oblera.domain.messaging.action;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.attachment.ContentTypeProvider;

final class AutoValue_GetAttachmentRequestFactory extends GetAttachmentRequestFactory {

  private final ContentTypeProvider contentTypeProvider;

  AutoValue_GetAttachmentRequestFactory(
      ContentTypeProvider contentTypeProvider) {
    if (contentTypeProvider == null) {
      throw new NullPointerException("Null contentTypeProvider");
    }
    this.contentTypeProvider = contentTypeProvider;
  }

  @Override
  @NonNull
  ContentTypeProvider getContentTypeProvider() {
    return contentTypeProvider;
  }

  @Override
  public String toString() {
    return "GetAttachmentRequestFactory{"
        + "contentTypeProvider=" + getContentTypeProvider()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any GetAttachmentRequestFactory is compared through its accessor, so the result is the
    // provider's own equals.
    if (o instanceof GetAttachmentRequestFactory) {
      GetAttachmentRequestFactory that = (GetAttachmentRequestFactory) o;
      return (this.getContentTypeProvider().equals(that.getContentTypeProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 XOR the provider's hash. For example, a hash of 3 gives 1000000.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= getContentTypeProvider().hashCode();
    return h$;
  }

}
