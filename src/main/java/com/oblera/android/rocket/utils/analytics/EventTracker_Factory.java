/*
 * Dagger factory that builds a new EventTracker on each get() call, taking AnalyticUtils from the
 * provider at that moment; create() wraps a given provider in such a factory.
 */
package com.oblera.android.rocket.utils.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventTracker_Factory implements Factory<EventTracker> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public EventTracker_Factory(Provider<AnalyticUtils> analyticUtilsProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  @Override
  public EventTracker get() {
    return new EventTracker(analyticUtilsProvider.get());
  }

  public static Factory<EventTracker> create(Provider<AnalyticUtils> analyticUtilsProvider) {
    return new EventTracker_Factory(analyticUtilsProvider);
  }
}
