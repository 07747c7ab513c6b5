/*
 * Creates RocketMessagingAnalyticsEventListener by pulling AnalyticUtils from its provider on each
 * get(); nothing is cached here, so every call yields a new listener.
 */
package com.oblera.android.rocket.features.messaging;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RocketMessagingAnalyticsEventListener_Factory implements Factory<RocketMessagingAnalyticsEventListener> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public RocketMessagingAnalyticsEventListener_Factory(Provider<AnalyticUtils> analyticUtilsProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  @Override
  public RocketMessagingAnalyticsEventListener get() {
    // Whether listeners share one AnalyticUtils depends on the provider passed in.
    return new RocketMessagingAnalyticsEventListener(analyticUtilsProvider.get());
  }

  public static Factory<RocketMessagingAnalyticsEventListener> create(Provider<AnalyticUtils> analyticUtilsProvider) {
    return new RocketMessagingAnalyticsEventListener_Factory(analyticUtilsProvider);
  }
}
