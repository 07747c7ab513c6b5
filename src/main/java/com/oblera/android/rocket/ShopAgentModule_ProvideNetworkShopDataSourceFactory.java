/*
 * Feeds ShopAgentModule.provideNetworkShopDataSource with a Retrofit instance and HoustonValues,
 * both resolved from their providers when get() runs. The factory keeps no instance itself, and
 * the module method constructs a new object each time. As a result, every direct get() builds a
 * new data source.
 */
package com.oblera.android.rocket;

import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.shop.NetworkShopDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ShopAgentModule_ProvideNetworkShopDataSourceFactory
    implements Factory<NetworkShopDataSource> {
  private final ShopAgentModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  public ShopAgentModule_ProvideNetworkShopDataSourceFactory(ShopAgentModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.houstonValuesProvider = houstonValuesProvider;
  }

  @Override
  public NetworkShopDataSource get() {
    // Retrofit is resolved before HoustonValues. A null result throws NullPointerException with
    // the non-@Nullable message.
    return Preconditions.checkNotNull(
        module.provideNetworkShopDataSource(retrofitProvider.get(), houstonValuesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkShopDataSource> create(ShopAgentModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    return new ShopAgentModule_ProvideNetworkShopDataSourceFactory(module, retrofitProvider, houstonValuesProvider);
  }
}
