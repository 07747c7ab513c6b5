/*
 * Dagger factory that builds SignupIdentityPresenter from six Providers, one per constructor
 * argument and in the same order. The Providers are stored at construction and resolved only
 * inside get. Every get call therefore asks each Provider again and returns a fresh presenter.
 */
package com.oblera.android.rocket.features.signup;

import android.content.SharedPreferences;

import com.oblera.android.rocket.features.signup.otp.PhoneOTPAgent;
import com.oblera.android.rocket.houston.HoustonValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupIdentityPresenter_Factory implements Factory<SignupIdentityPresenter> {
  private final Provider<SignupAgent> signupAgentProvider;

  private final Provider<PhoneOTPAgent> phoneOTPAgentProvider;

  private final Provider<HoustonValues> houstonValuesProvider;

  private final Provider<AuthenticationAgent> authenticationAgentProvider;

  private final Provider<SignupTracker> signupTrackerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The Providers are only stored here, so creating the factory resolves nothing from the graph.
   */
  public SignupIdentityPresenter_Factory(
      Provider<SignupAgent> signupAgentProvider,
      Provider<PhoneOTPAgent> phoneOTPAgentProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<SignupTracker> signupTrackerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.signupAgentProvider = signupAgentProvider;
    this.phoneOTPAgentProvider = phoneOTPAgentProvider;
    this.houstonValuesProvider = houstonValuesProvider;
    this.authenticationAgentProvider = authenticationAgentProvider;
    this.signupTrackerProvider = signupTrackerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SignupIdentityPresenter get() {
    // No caching happens here, since each call builds a new presenter; any single-instance
    // behaviour must come from scoping around this factory.
    return new SignupIdentityPresenter(
        signupAgentProvider.get(),
        phoneOTPAgentProvider.get(),
        houstonValuesProvider.get(),
        authenticationAgentProvider.get(),
        signupTrackerProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Same as the constructor, but typed as Factory so callers can hold it without naming this
   * class.
   */
  public static Factory<SignupIdentityPresenter> create(
      Provider<SignupAgent> signupAgentProvider,
      Provider<PhoneOTPAgent> phoneOTPAgentProvider,
      Provider<HoustonValues> houstonValuesProvider,
      Provider<AuthenticationAgent> authenticationAgentProvider,
      Provider<SignupTracker> signupTrackerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SignupIdentityPresenter_Factory(
        signupAgentProvider,
        phoneOTPAgentProvider,
        houstonValuesProvider,
        authenticationAgentProvider,
        signupTrackerProvider,
        sharedPreferencesProvider);
  }

  /**
   * Proxies to the constructor of {@link SignupIdentityPresenter}.
   */
  public static SignupIdentityPresenter newSignupIdentityPresenter(
      SignupAgent signupAgent,
      PhoneOTPAgent phoneOTPAgent,
      HoustonValues houstonValues,
      AuthenticationAgent authenticationAgent,
      SignupTracker signupTracker,
      SharedPreferences sharedPreferences) {
    // Skips the Providers entirely, for callers that already hold the six instances.
    return new SignupIdentityPresenter(
        signupAgent,
        phoneOTPAgent,
        houstonValues,
        authenticationAgent,
        signupTracker,
        sharedPreferences);
  }
}
