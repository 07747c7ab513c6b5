/*
 * Dagger factory that obtains AdsAgent through AdsModule's provider method rather than the
 * constructor, pulling both dependencies from their providers on each get() call. The static proxy
 * lets callers invoke the same module method with untyped arguments.
 */
package com.oblera.android.rocket.ads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvidesAdsAgentFactory implements Factory<AdsAgent> {
  private final AdsModule module;

  private final Provider<NetworkAdsDataSource> networkAdsDataSourceProvider;

  private final Provider<RequestParamsBuilderMapper> requestParamsBuilderMapperProvider;

  public AdsModule_ProvidesAdsAgentFactory(
      AdsModule module,
      Provider<NetworkAdsDataSource> networkAdsDataSourceProvider,
      Provider<RequestParamsBuilderMapper> requestParamsBuilderMapperProvider) {
    this.module = module;
    this.networkAdsDataSourceProvider = networkAdsDataSourceProvider;
    this.requestParamsBuilderMapperProvider = requestParamsBuilderMapperProvider;
  }

  /**
   * If the module method returns null, checkNotNull throws a NullPointerException carrying this
   * message instead of handing null on to whatever asked for the agent.
   */
  @Override
  public AdsAgent get() {
    return Preconditions.checkNotNull(
        module.providesAdsAgent(
            networkAdsDataSourceProvider.get(), requestParamsBuilderMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdsAgent> create(
      AdsModule module,
      Provider<NetworkAdsDataSource> networkAdsDataSourceProvider,
      Provider<RequestParamsBuilderMapper> requestParamsBuilderMapperProvider) {
    return new AdsModule_ProvidesAdsAgentFactory(
        module, networkAdsDataSourceProvider, requestParamsBuilderMapperProvider);
  }

  /**
   * The casts throw ClassCastException when the arguments are of the wrong types, and the result
   * is not null-checked here as it is in get().
   */
  public static AdsAgent proxyProvidesAdsAgent(
      AdsModule instance,
      Object networkAdsDataSource,
      Object requestParamsBuilderMapper) {
    return instance.providesAdsAgent(
        (NetworkAdsDataSource) networkAdsDataSource,
        (RequestParamsBuilderMapper) requestParamsBuilderMapper
    );
  }
}
