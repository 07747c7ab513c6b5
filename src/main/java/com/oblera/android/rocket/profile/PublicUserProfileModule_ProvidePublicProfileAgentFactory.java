/*
 * Dagger factory for PublicProfileAgent. Each get() asks the network source provider for an
 * instance and hands it to the module method, so each call builds a new agent.
 */
package com.oblera.android.rocket.profile;

import com.oblera.android.rocket.profile.api.NetworkPublicProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublicUserProfileModule_ProvidePublicProfileAgentFactory
        implements Factory<PublicProfileAgent> {
  private final PublicUserProfileModule module;

  private final Provider<NetworkPublicProfileDataSource> networkProfileDataSourceProvider;

  public PublicUserProfileModule_ProvidePublicProfileAgentFactory(
      PublicUserProfileModule module,
      Provider<NetworkPublicProfileDataSource> networkProfileDataSourceProvider) {
    this.module = module;
    this.networkProfileDataSourceProvider = networkProfileDataSourceProvider;
  }

  @Override
  public PublicProfileAgent get() {
    // A null agent is rejected with NullPointerException because the binding is non-nullable.
    return Preconditions.checkNotNull(
        module.providePublicProfileAgent(networkProfileDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublicProfileAgent> create(
      PublicUserProfileModule module,
      Provider<NetworkPublicProfileDataSource> networkProfileDataSourceProvider) {
    return new PublicUserProfileModule_ProvidePublicProfileAgentFactory(
        module, networkProfileDataSourceProvider);
  }
}
