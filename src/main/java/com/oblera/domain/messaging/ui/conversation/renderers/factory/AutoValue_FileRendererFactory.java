/*
 * Holds the three collaborators exposed to a file renderer factory as one immutable value: a
 * content-type provider, a Glide request manager and an image-resource provider. The constructor
 * refuses null for each one. The accessors hand back the stored references. equals, hashCode and
 * toString are all built from the same three values in the same order, so two instances wrapping
 * equal collaborators behave as one value in comparisons and hashed collections.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.support.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;

final class AutoValue_FileRendererFactory extends FileRendererFactory {

  private final ContentTypeProvider contentTypeProvider;

  private final RequestManager glideRequestManager;

  private final MessagingImageResourceProvider messagingImageResourceProvider;

  /**
   * Each argument is checked just before it is stored. When several are null, the exception names
   * the first one in parameter order, and the constructor never completes, so no half-filled
   * instance escapes.
   */
  AutoValue_FileRendererFactory(
      final ContentTypeProvider contentTypeProvider,
      RequestManager glideRequestManager,
      MessagingImageResourceProvider messagingImageResourceProvider) {
    if (contentTypeProvider == null) {
      throw new NullPointerException("Null contentTypeProvider");
    }
    this.contentTypeProvider = contentTypeProvider;
    if (glideRequestManager == null) {
      throw new NullPointerException("Null glideRequestManager");
    }
    this.glideRequestManager = glideRequestManager;
    if (messagingImageResourceProvider == null) {
      throw new NullPointerException("Null messagingImageResourceProvider");
    }
    this.messagingImageResourceProvider = messagingImageResourceProvider;
  }

  @NonNull
  @Override
  ContentTypeProvider getContentTypeProvider() {
    return contentTypeProvider;
  }

  @NonNull
  @Override
  RequestManager getGlideRequestManager() {
    return glideRequestManager;
  }

  @NonNull
  @Override
  MessagingImageResourceProvider getMessagingImageResourceProvider() {
    return messagingImageResourceProvider;
  }

  @Override
  public String toString() {
    return "FileRendererFactory{"
        + "contentTypeProvider=" + contentTypeProvider + ", "
        + "glideRequestManager=" + glideRequestManager + ", "
        + "messagingImageResourceProvider=" + messagingImageResourceProvider
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any FileRendererFactory, not just this class, and reads the other side through its
    // accessors. Another subclass whose accessors return equal values therefore compares equal.
    if (o instanceof FileRendererFactory) {
      FileRendererFactory that = (FileRendererFactory) o;
      return (this.contentTypeProvider.equals(that.getContentTypeProvider()))
           && (this.glideRequestManager.equals(that.getGlideRequestManager()))
           && (this.messagingImageResourceProvider.equals(that.getMessagingImageResourceProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in by multiplying by 1000003 and then XOR-ing its hash, in the same order
    // equals compares them, so equal instances get equal hashes. The int product wraps silently
    // past the int range, and the wrapped value is the result.
    int h = 1;
    h *= 1000003;
    h ^= this.contentTypeProvider.hashCode();
    h *= 1000003;
    h ^= this.glideRequestManager.hashCode();
    h *= 1000003;
    h ^= this.messagingImageResourceProvider.hashCode();
    return h;
  }

}
