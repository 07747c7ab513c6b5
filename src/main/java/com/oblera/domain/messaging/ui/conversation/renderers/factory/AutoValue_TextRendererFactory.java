/*
 * Holds the Glide request manager and image-resource provider given to a text renderer factory as
 * an immutable value. Both are required non-null. They are returned as given, and they fully
 * define equality, hash and string form.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.support.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider;

final class AutoValue_TextRendererFactory extends TextRendererFactory {

  private final RequestManager glideRequestManager;

  private final MessagingImageResourceProvider messagingImageResourceProvider;

  /**
   * Checks the request manager first and then the image-resource provider. The first null throws
   * NullPointerException naming that parameter, and no instance is produced.
   */
  AutoValue_TextRendererFactory(
      RequestManager glideRequestManager,
      MessagingImageResourceProvider messagingImageResourceProvider) {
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
    return "TextRendererFactory{"
        + "glideRequestManager=" + glideRequestManager + ", "
        + "messagingImageResourceProvider=" + messagingImageResourceProvider
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any TextRendererFactory whose two accessors return values equal to these fields,
    // whatever its concrete class.
    if (o instanceof TextRendererFactory) {
      TextRendererFactory that = (TextRendererFactory) o;
      return (this.glideRequestManager.equals(that.getGlideRequestManager()))
           && (this.messagingImageResourceProvider.equals(that.getMessagingImageResourceProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked example: if both fields hashed to 0, h goes 1 → 1000003 → 1000003 XOR 0 = 1000003. It
    // then goes to 1000003 times 1000003, which wraps in int arithmetic to -721379959 and is
    // returned after the final XOR with 0.
    int h = 1;
    h *= 1000003;
    h ^= this.glideRequestManager.hashCode();
    h *= 1000003;
    h ^= this.messagingImageResourceProvider.hashCode();
    return h;
  }

}
