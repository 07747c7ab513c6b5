/*
 * Dagger factory for NetworkProfileDataSource. Each get() takes an ApolloClient from its provider
 * and passes it to the module method, keeping no instance between calls.
 */
package com.oblera.android.rocket.profile;

import com.apollographql.apollo.ApolloClient;
import com.oblera.android.rocket.profile.api.NetworkProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProvideNetworkProfileDataSourceFactory
    implements Factory<NetworkProfileDataSource> {
  private final UserProfileModule module;

  private final Provider<ApolloClient> apolloClientProvider;

  public UserProfileModule_ProvideNetworkProfileDataSourceFactory(
      UserProfileModule module, Provider<ApolloClient> apolloClientProvider) {
    this.module = module;
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public NetworkProfileDataSource get() {
    // Throws NullPointerException with this message if the module returns null, since the binding
    // is non-nullable.
    return Preconditions.checkNotNull(
        module.provideNetworkProfileDataSource(apolloClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkProfileDataSource> create(
      UserProfileModule module, Provider<ApolloClient> apolloClientProvider) {
    return new UserProfileModule_ProvideNetworkProfileDataSourceFactory(
        module, apolloClientProvider);
  }
}
