/*
 * Supplies SignupUserInfoPresenter instances in three ways: get builds a new presenter from the
 * three providers each time, create packages the providers into a factory, and
 * newSignupUserInfoPresenter builds one directly from dependencies the caller already holds. Each
 * path calls the package-private constructor, so two get calls never return the same presenter.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.profile.ProfileAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupUserInfoPresenter_Factory implements Factory<SignupUserInfoPresenter> {
  private final Provider<SignupAgent> signupAgentProvider;

  private final Provider<ProfileAgent> profileAgentProvider;

  private final Provider<SignupTracker> signupTrackerProvider;

  public SignupUserInfoPresenter_Factory(Provider<SignupAgent> signupAgentProvider,
      Provider<ProfileAgent> profileAgentProvider,
      Provider<SignupTracker> signupTrackerProvider) {
    this.signupAgentProvider = signupAgentProvider;
    this.profileAgentProvider = profileAgentProvider;
    this.signupTrackerProvider = signupTrackerProvider;
  }

  @Override
  public SignupUserInfoPresenter get() {
    // The providers are asked in the order SignupAgent, ProfileAgent, SignupTracker, and each is
    // asked once per get.
    return new SignupUserInfoPresenter(signupAgentProvider.get(), profileAgentProvider.get(), signupTrackerProvider.get());
  }

  public static Factory<SignupUserInfoPresenter> create(Provider<SignupAgent> signupAgentProvider,
      Provider<ProfileAgent> profileAgentProvider, Provider<SignupTracker> signupTrackerProvider) {
    return new SignupUserInfoPresenter_Factory(signupAgentProvider, profileAgentProvider, signupTrackerProvider);
  }

  /**
   * Takes the dependencies directly, so no provider is consulted.
   */
  public static SignupUserInfoPresenter newSignupUserInfoPresenter(SignupAgent signupAgent, ProfileAgent profileAgent, SignupTracker signupTracker) {
    return new SignupUserInfoPresenter(signupAgent, profileAgent, signupTracker);
  }
}
