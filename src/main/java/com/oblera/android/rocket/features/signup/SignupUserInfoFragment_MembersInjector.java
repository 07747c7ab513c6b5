/*
 * Sets the user-info presenter and signup flow fields on a SignupUserInfoFragment. injectMembers
 * assigns both from their providers, presenter first, while each of the two static methods assigns
 * one field from a provider that the caller passes in.
 */
package com.oblera.android.rocket.features.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupUserInfoFragment_MembersInjector implements MembersInjector<SignupUserInfoFragment> {
  private final Provider<SignupContract.PresenterUserInfo> presenterProvider;

  private final Provider<SignupFlow> signupFlowProvider;

  public SignupUserInfoFragment_MembersInjector(
      Provider<SignupContract.PresenterUserInfo> presenterProvider,
      Provider<SignupFlow> signupFlowProvider) {
    this.presenterProvider = presenterProvider;
    this.signupFlowProvider = signupFlowProvider;
  }

  public static MembersInjector<SignupUserInfoFragment> create(
      Provider<SignupContract.PresenterUserInfo> presenterProvider,
      Provider<SignupFlow> signupFlowProvider) {
    return new SignupUserInfoFragment_MembersInjector(presenterProvider, signupFlowProvider);
  }

  @Override
  public void injectMembers(SignupUserInfoFragment instance) {
    // The null check comes before any provider is asked for a value, so a null fragment triggers
    // no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.signupFlow = signupFlowProvider.get();
  }

  /**
   * These static setters skip the null check, so a null fragment surfaces as a
   * NullPointerException on the field write, after the provider has already been called.
   */
  public static void injectPresenter(SignupUserInfoFragment instance,
      Provider<SignupContract.PresenterUserInfo> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSignupFlow(SignupUserInfoFragment instance,
      Provider<SignupFlow> signupFlowProvider) {
    instance.signupFlow = signupFlowProvider.get();
  }
}
