/*
 * Dagger factory for the network category source: get() resolves Retrofit and HoustonValues from
 * their providers and passes them to CategoriesModule.provideNetworkCategoryDataSource, which
 * takes the ads server URL from HoustonValues at that moment. Every get() repeats this, so each
 * new source holds whatever URL HoustonValues returned when it was built. A null from the module
 * fails through Preconditions.checkNotNull with a NullPointerException.
 */
package com.oblera.android.rocket;

import com.oblera.android.rocket.categories.NetworkCategoryDataSource;
import com.oblera.android.rocket.houston.HoustonValues;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoriesModule_ProvideNetworkCategoryDataSourceFactory implements Factory<NetworkCategoryDataSource> {
  private final CategoriesModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  public CategoriesModule_ProvideNetworkCategoryDataSourceFactory(CategoriesModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.houstonValuesProvider = houstonValuesProvider;
  }

  @Override
  public NetworkCategoryDataSource get() {
    return Preconditions.checkNotNull(
        module.provideNetworkCategoryDataSource(retrofitProvider.get(), houstonValuesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkCategoryDataSource> create(CategoriesModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<HoustonValues> houstonValuesProvider) {
    return new CategoriesModule_ProvideNetworkCategoryDataSourceFactory(module, retrofitProvider, houstonValuesProvider);
  }
}
