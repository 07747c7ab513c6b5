/*
 * Dagger factory for NetworkPublicProfileDataSource. Each get() pulls a Retrofit and a
 * HoustonValues from their providers and passes them to the module method. The factory keeps no
 * instance, so unless the component adds a scope, each get() yields a new source.
 */
package com.oblera.android.rocket.profile;

import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.profile.api.NetworkPublicProfileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PublicUserProfileModule_ProvideNetworkPublicProfileDataSourceFactory
        implements Factory<NetworkPublicProfileDataSource> {
  private final PublicUserProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  public PublicUserProfileModule_ProvideNetworkPublicProfileDataSourceFactory(
      PublicUserProfileModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.houstonValuesProvider = houstonValuesProvider;
  }

  @Override
  public NetworkPublicProfileDataSource get() {
    // The binding is not @Nullable, so Preconditions.checkNotNull throws NullPointerException with
    // this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideNetworkPublicProfileDataSource(
            retrofitProvider.get(), houstonValuesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator the component can use instead of the constructor; it builds the same factory.
   */
  public static Factory<NetworkPublicProfileDataSource> create(
      PublicUserProfileModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    return new PublicUserProfileModule_ProvideNetworkPublicProfileDataSourceFactory(
        module, retrofitProvider, houstonValuesProvider);
  }
}
