/*
 * Builds a new DeepLinkResolver on every get() call through its constructor, taking the schema
 * string and the launcher list fresh from their providers each time.
 */
package com.oblera.android.rocket.deeplink;

import com.oblera.android.rocket.deeplink.launchers.DeepLinkLauncher;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class DeepLinkResolver_Factory implements Factory<DeepLinkResolver> {
  private final Provider<String> systemSchemaProvider;

  /**
   * The element type is the wildcard form List<? extends DeepLinkLauncher>, matching what the
   * resolver's constructor is given here.
   */
  private final Provider<List<? extends DeepLinkLauncher>> launchersProvider;

  public DeepLinkResolver_Factory(
      Provider<String> systemSchemaProvider,
      Provider<List<? extends DeepLinkLauncher>> launchersProvider) {
    this.systemSchemaProvider = systemSchemaProvider;
    this.launchersProvider = launchersProvider;
  }

  @Override
  public DeepLinkResolver get() {
    // The schema is fetched before the launchers, in the constructor's parameter order.
    return new DeepLinkResolver(systemSchemaProvider.get(), launchersProvider.get());
  }

  public static Factory<DeepLinkResolver> create(
      Provider<String> systemSchemaProvider,
      Provider<List<? extends DeepLinkLauncher>> launchersProvider) {
    return new DeepLinkResolver_Factory(systemSchemaProvider, launchersProvider);
  }
}
