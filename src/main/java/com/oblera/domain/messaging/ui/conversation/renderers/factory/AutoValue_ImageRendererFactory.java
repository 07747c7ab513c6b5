/*
 * Wraps the content-type provider, Glide request manager and image-resource provider given to an
 * image renderer factory as an immutable value. Construction fails fast on any null. The three
 * accessors return exactly what was passed in. Value equality, hashing and the printed form all
 * derive from those same three fields, so two factories built over equal collaborators are treated
 * as the same value.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.support.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;

final class AutoValue_ImageRendererFactory extends ImageRendererFactory {

  private final ContentTypeProvider contentTypeProvider;

  private final RequestManager glideRequestManager;

  private final MessagingImageResourceProvider messagingImageResourceProvider;

  /**
   * Checks and stores the fields one at a time in parameter order, so a null later in the list is
   * only reported once the earlier arguments have passed. Any null throws NullPointerException
   * naming that argument.
   */
  AutoValue_ImageRendererFactory(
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
    return "ImageRendererFactory{"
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
    // The type test is against the abstract ImageRendererFactory and the other side is read
    // through its getters. Equality holds across any subclass that reports equal collaborators.
    if (o instanceof ImageRendererFactory) {
      ImageRendererFactory that = (ImageRendererFactory) o;
      return (this.contentTypeProvider.equals(that.getContentTypeProvider()))
           && (this.glideRequestManager.equals(that.getGlideRequestManager()))
           && (this.messagingImageResourceProvider.equals(that.getMessagingImageResourceProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The running value starts at 1 and, for each field in equals order, is multiplied by 1000003
    // and XOR-ed with that field's hash. Reordering fields here without matching equals would
    // still be consistent, but it changes every stored hash.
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
