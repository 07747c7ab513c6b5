/*
 * Creates a SignupTracker from the AnalyticUtils that the provider supplies. Each get builds a
 * fresh tracker and calls the provider once, while create only stores the provider.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupTracker_Factory implements Factory<SignupTracker> {
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public SignupTracker_Factory(Provider<AnalyticUtils> analyticUtilsProvider) {
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  @Override
  public SignupTracker get() {
    return new SignupTracker(analyticUtilsProvider.get());
  }

  public static Factory<SignupTracker> create(Provider<AnalyticUtils> analyticUtilsProvider) {
    return new SignupTracker_Factory(analyticUtilsProvider);
  }
}
