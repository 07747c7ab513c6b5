/*
 * Builds a HelpContentAgent from a network data source and a cached data source, each drawn from
 * its own provider. The constructor takes them network first, then cache.
 */
package com.oblera.android.rocket.helpcenter.content.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpContentAgent_Factory implements Factory<HelpContentAgent> {
  private final Provider<NetworkContentDataSource> networkContentDataSourceProvider;

  private final Provider<CachedContentDataSource> cachedContentDataSourceProvider;

  public HelpContentAgent_Factory(
      Provider<NetworkContentDataSource> networkContentDataSourceProvider,
      Provider<CachedContentDataSource> cachedContentDataSourceProvider) {
    this.networkContentDataSourceProvider = networkContentDataSourceProvider;
    this.cachedContentDataSourceProvider = cachedContentDataSourceProvider;
  }

  @Override
  public HelpContentAgent get() {
    // Both providers are queried on every get, so each agent receives whatever instances the
    // bindings yield at that moment.
    return new HelpContentAgent(
        networkContentDataSourceProvider.get(), cachedContentDataSourceProvider.get());
  }

  public static Factory<HelpContentAgent> create(
      Provider<NetworkContentDataSource> networkContentDataSourceProvider,
      Provider<CachedContentDataSource> cachedContentDataSourceProvider) {
    return new HelpContentAgent_Factory(networkContentDataSourceProvider, cachedContentDataSourceProvider);
  }
}
