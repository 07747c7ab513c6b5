/*
 * Dagger module that supplies an AdsAgent by passing the injected data source and mapper straight
 * to its constructor.
 */
package com.oblera.android.rocket.ads;

import dagger.Provides;

@dagger.Module
public class AdsModule {

  @Provides
  AdsAgent providesAdsAgent(NetworkAdsDataSource networkAdsDataSource,
                            RequestParamsBuilderMapper requestParamsBuilderMapper) {
    return new AdsAgent(networkAdsDataSource, requestParamsBuilderMapper);
  }
}
