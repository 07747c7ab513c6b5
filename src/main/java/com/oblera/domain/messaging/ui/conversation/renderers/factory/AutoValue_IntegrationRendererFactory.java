/*
 * Pairs a Glide request manager with an integration message presenter factory as an immutable
 * value for an integration renderer factory. Both parts are required non-null. The accessors
 * return them as given, and equality, hashing and toString use exactly these two values.
 */
package com.oblera.domain.messaging.ui.conversation.renderers.factory;

import android.support.annotation.NonNull;

import com.bumptech.glide.RequestManager;

final class AutoValue_IntegrationRendererFactory extends IntegrationRendererFactory {

  private final RequestManager glideRequestManager;

  private final IntegrationMessagePresenterFactory integrationMessagePresenterFactory;

  /**
   * The request manager is checked first, so if both arguments are null the message names
   * glideRequestManager.
   */
  AutoValue_IntegrationRendererFactory(
      RequestManager glideRequestManager,
      IntegrationMessagePresenterFactory integrationMessagePresenterFactory) {
    if (glideRequestManager == null) {
      throw new NullPointerException("Null glideRequestManager");
    }
    this.glideRequestManager = glideRequestManager;
    if (integrationMessagePresenterFactory == null) {
      throw new NullPointerException("Null integrationMessagePresenterFactory");
    }
    this.integrationMessagePresenterFactory = integrationMessagePresenterFactory;
  }

  @NonNull
  @Override
  RequestManager getGlideRequestManager() {
    return glideRequestManager;
  }

  @NonNull
  @Override
  IntegrationMessagePresenterFactory getIntegrationMessagePresenterFactory() {
    return integrationMessagePresenterFactory;
  }

  @Override
  public String toString() {
    return "IntegrationRendererFactory{"
        + "glideRequestManager=" + glideRequestManager + ", "
        + "integrationMessagePresenterFactory=" + integrationMessagePresenterFactory
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any IntegrationRendererFactory. The nested presenter factory is compared
    // with its own equals, so two renderer factories match when their presenter factories hold
    // equal collaborators, even if they are distinct objects.
    if (o instanceof IntegrationRendererFactory) {
      IntegrationRendererFactory that = (IntegrationRendererFactory) o;
      return (this.glideRequestManager.equals(that.getGlideRequestManager()))
           && (this.integrationMessagePresenterFactory.equals(that.getIntegrationMessagePresenterFactory()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two folds of multiply-by-1000003 and XOR, in the same field order as equals. The nested
    // presenter factory contributes its own value-based hash.
    int h = 1;
    h *= 1000003;
    h ^= this.glideRequestManager.hashCode();
    h *= 1000003;
    h ^= this.integrationMessagePresenterFactory.hashCode();
    return h;
  }

}
