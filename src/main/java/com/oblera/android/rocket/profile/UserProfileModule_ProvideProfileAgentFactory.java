/*
 * Dagger factory for ProfileAgent. Each get() fetches both data sources from their providers and
 * passes them to the module method. The module marks the cache @Singleton, so when the component
 * applies that scope, every agent built here shares one in-memory profile.
 */
package com.oblera.android.rocket.profile;

import com.oblera.android.rocket.profile.api.NetworkProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProvideProfileAgentFactory
    implements Factory<ProfileAgent> {
  private final UserProfileModule module;

  private final Provider<NetworkProfileDataSource> networkProfileDataSourceProvider;

  /**
   * This provider is the one that must supply the scoped cache instance for agents to share state.
   */
  private final Provider<CacheProfileDataSource> cacheProfileDataSourceProvider;

  public UserProfileModule_ProvideProfileAgentFactory(
      UserProfileModule module,
      Provider<NetworkProfileDataSource> networkProfileDataSourceProvider,
      Provider<CacheProfileDataSource> cacheProfileDataSourceProvider) {
    this.module = module;
    this.networkProfileDataSourceProvider = networkProfileDataSourceProvider;
    this.cacheProfileDataSourceProvider = cacheProfileDataSourceProvider;
  }

  @Override
  public ProfileAgent get() {
    // A null agent from the module method causes NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideProfileAgent(
            networkProfileDataSourceProvider.get(), cacheProfileDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileAgent> create(
      UserProfileModule module,
      Provider<NetworkProfileDataSource> networkProfileDataSourceProvider,
      Provider<CacheProfileDataSource> cacheProfileDataSourceProvider) {
    return new UserProfileModule_ProvideProfileAgentFactory(
        module, networkProfileDataSourceProvider, cacheProfileDataSourceProvider);
  }
}
