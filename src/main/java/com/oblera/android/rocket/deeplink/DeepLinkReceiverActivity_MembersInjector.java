/*
 * Fills DeepLinkReceiverActivity's deepLinkResolver field from a Provider<DeepLinkResolver>,
 * asking the provider once per injection.
 */
package com.oblera.android.rocket.deeplink;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkReceiverActivity_MembersInjector
    implements MembersInjector<DeepLinkReceiverActivity> {
  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  public DeepLinkReceiverActivity_MembersInjector(
      Provider<DeepLinkResolver> deepLinkResolverProvider) {
    this.deepLinkResolverProvider = deepLinkResolverProvider;
  }

  public static MembersInjector<DeepLinkReceiverActivity> create(
      Provider<DeepLinkResolver> deepLinkResolverProvider) {
    return new DeepLinkReceiverActivity_MembersInjector(deepLinkResolverProvider);
  }

  @Override
  public void injectMembers(DeepLinkReceiverActivity instance) {
    // A null activity fails here with its own message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deepLinkResolver = deepLinkResolverProvider.get();
  }

  /**
   * Static form that takes the provider as an argument and performs the same field write without
   * the null guard.
   */
  public static void injectDeepLinkResolver(
      DeepLinkReceiverActivity instance, Provider<DeepLinkResolver> deepLinkResolverProvider) {
    instance.deepLinkResolver = deepLinkResolverProvider.get();
  }
}
