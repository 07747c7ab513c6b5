/*
 * Dagger factory that builds a new OnboardingTracker on each get call, taking AnalyticUtils from
 * its provider at that moment.
 */
package com.oblera.android.rocket.features.navigation.onboarding;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingTracker_Factory implements Factory<OnboardingTracker> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public OnboardingTracker_Factory(Provider<AnalyticUtils> analyticUtilsProvider) {  
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  @Override
  public OnboardingTracker get() {  
    return new OnboardingTracker(analyticUtilsProvider.get());
  }

  /**
   * Static helper that only wraps the provider; nothing is built until get is called.
   */
  public static Factory<OnboardingTracker> create(Provider<AnalyticUtils> analyticUtilsProvider) {  
    return new OnboardingTracker_Factory(analyticUtilsProvider);
  }
}
