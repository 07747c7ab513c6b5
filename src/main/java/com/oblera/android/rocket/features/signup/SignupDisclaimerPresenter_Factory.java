/*
 * Builds SignupDisclaimerPresenter for Dagger by pulling HoustonValues and SignupTracker from
 * their providers. Each get call constructs a new presenter, and the static helpers create the
 * factory or a presenter from ready values.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.houston.HoustonValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupDisclaimerPresenter_Factory implements Factory<SignupDisclaimerPresenter> {
  private final Provider<HoustonValues> houstonValuesProvider;

  private final Provider<SignupTracker> signupTrackerProvider;

  public SignupDisclaimerPresenter_Factory(Provider<HoustonValues> houstonValuesProvider,
      Provider<SignupTracker> signupTrackerProvider) {
    this.houstonValuesProvider = houstonValuesProvider;
    this.signupTrackerProvider = signupTrackerProvider;
  }

  @Override
  public SignupDisclaimerPresenter get() {
    // Both providers are asked on every call, and a new presenter is constructed each time.
    return new SignupDisclaimerPresenter(houstonValuesProvider.get(), signupTrackerProvider.get());
  }

  public static Factory<SignupDisclaimerPresenter> create(
      Provider<HoustonValues> houstonValuesProvider,
      Provider<SignupTracker> signupTrackerProvider) {
    return new SignupDisclaimerPresenter_Factory(houstonValuesProvider, signupTrackerProvider);
  }

  /**
   * Builds a presenter directly from given dependencies, with no providers involved.
   */
  public static SignupDisclaimerPresenter newSignupDisclaimerPresenter(
      HoustonValues houstonValues, SignupTracker signupTracker) {
    return new SignupDisclaimerPresenter(houstonValues, signupTracker);
  }
}
