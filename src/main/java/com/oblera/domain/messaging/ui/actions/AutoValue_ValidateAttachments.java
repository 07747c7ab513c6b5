/*
 * Immutable holder pairing a ConfigurationAgent with a ContentTypeProvider for
 * ValidateAttachments. Both are required when it is built, so the getters never return null.
 * Equality compares both collaborators against any ValidateAttachments through its getters, and
 * hashCode folds the two hashes in declaration order.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;
import com.oblera.domain.messaging.ConfigurationAgent;
import com.oblera.domain.messaging.attachment.ContentTypeProvider;

final class AutoValue_ValidateAttachments extends ValidateAttachments {

  private final ConfigurationAgent configurationAgent;
  private final ContentTypeProvider contentTypeProvider;

  AutoValue_ValidateAttachments(
      ConfigurationAgent configurationAgent,
      ContentTypeProvider contentTypeProvider) {
    // Each argument is checked before it is stored. The first null found throws, naming that
    // argument, and no instance is built.
    if (configurationAgent == null) {
      throw new NullPointerException("Null configurationAgent");
    }
    this.configurationAgent = configurationAgent;
    if (contentTypeProvider == null) {
      throw new NullPointerException("Null contentTypeProvider");
    }
    this.contentTypeProvider = contentTypeProvider;
  }

  @NonNull
  @Override
  ConfigurationAgent getConfigurationAgent() {
    return configurationAgent;
  }

  @NonNull
  @Override
  ContentTypeProvider getContentTypeProvider() {
    return contentTypeProvider;
  }

  @Override
  public String toString() {
    return "ValidateAttachments{"
        + "configurationAgent=" + configurationAgent + ", "
        + "contentTypeProvider=" + contentTypeProvider
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ValidateAttachments) {
      ValidateAttachments that = (ValidateAttachments) o;
      return (this.configurationAgent.equals(that.getConfigurationAgent()))
           && (this.contentTypeProvider.equals(that.getContentTypeProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked order: h = 1, then h = (h * 1000003) ^ agentHash, then h = (h * 1000003) ^
    // providerHash. Int multiplication wraps on overflow, which does no harm to a hash.
    int h = 1;
    h *= 1000003;
    h ^= this.configurationAgent.hashCode();
    h *= 1000003;
    h ^= this.contentTypeProvider.hashCode();
    return h;
  }

}
