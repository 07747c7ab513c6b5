/*
 * Builds a new SignupOnboardingPresenter on every get, pulling a HoustonValues and a SignupTracker
 * from the two providers each time. create only wraps the same providers in a factory object and
 * does not call them.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.houston.HoustonValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupOnboardingPresenter_Factory implements Factory<SignupOnboardingPresenter> {
  private final Provider<HoustonValues> houstonValuesProvider;

  private final Provider<SignupTracker> signupTrackerProvider;

  public SignupOnboardingPresenter_Factory(Provider<HoustonValues> houstonValuesProvider,
      Provider<SignupTracker> signupTrackerProvider) {
    this.houstonValuesProvider = houstonValuesProvider;
    this.signupTrackerProvider = signupTrackerProvider;
  }

  @Override
  public SignupOnboardingPresenter get() {
    // The provider get calls run in constructor argument order, HoustonValues first and then
    // SignupTracker.
    return new SignupOnboardingPresenter(houstonValuesProvider.get(), signupTrackerProvider.get());
  }

  public static Factory<SignupOnboardingPresenter> create(
      Provider<HoustonValues> houstonValuesProvider, Provider<SignupTracker> signupTrackerProvider) {
    return new SignupOnboardingPresenter_Factory(houstonValuesProvider, signupTrackerProvider);
  }
}
