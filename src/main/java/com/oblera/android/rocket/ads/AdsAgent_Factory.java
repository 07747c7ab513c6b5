/*
 * Builds AdsAgent instances for Dagger from two providers, asking each provider for a fresh
 * dependency on every get() call, so nothing is cached here.
 */
package com.oblera.android.rocket.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsAgent_Factory implements Factory<AdsAgent> {
  private final Provider<NetworkAdsDataSource> networkAdsDataSourceProvider;

  private final Provider<RequestParamsBuilderMapper> requestParamsBuilderMapperProvider;

  public AdsAgent_Factory(
      Provider<NetworkAdsDataSource> networkAdsDataSourceProvider,
      Provider<RequestParamsBuilderMapper> requestParamsBuilderMapperProvider) {
    this.networkAdsDataSourceProvider = networkAdsDataSourceProvider;
    this.requestParamsBuilderMapperProvider = requestParamsBuilderMapperProvider;
  }

  @Override
  public AdsAgent get() {
    return new AdsAgent(
        networkAdsDataSourceProvider.get(),
        requestParamsBuilderMapperProvider.get()
    );
  }

  public static Factory<AdsAgent> create(
      Provider<NetworkAdsDataSource> networkAdsDataSourceProvider,
      Provider<RequestParamsBuilderMapper> requestParamsBuilderMapperProvider) {
    return new AdsAgent_Factory(networkAdsDataSourceProvider, requestParamsBuilderMapperProvider);
  }

  /**
   * Takes untyped arguments and casts them. Passing anything other than a NetworkAdsDataSource and
   * a RequestParamsBuilderMapper therefore fails with a ClassCastException when this runs, not
   * when it compiles.
   */
  public static AdsAgent newAdsAgent(
      Object networkAdsDataSource, Object requestParamsBuilderMapper) {
    return new AdsAgent(
        (NetworkAdsDataSource) networkAdsDataSource,
        (RequestParamsBuilderMapper) requestParamsBuilderMapper
    );
  }
}
