/*
 * Fills the two @Inject fields of the disclaimer fragment, presenter and signupFlow, from
 * providers. injectMembers sets both fields, and each static helper sets one field from a provider
 * it is given.
 */
package com.oblera.android.rocket.features.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupDisclaimerFragment_MembersInjector implements MembersInjector<SignupDisclaimerFragment> {
  private final Provider<SignupContract.PresenterDisclaimer> presenterProvider;

  private final Provider<SignupFlow> signupFlowProvider;

  public SignupDisclaimerFragment_MembersInjector(
      Provider<SignupContract.PresenterDisclaimer> presenterProvider,
      Provider<SignupFlow> signupFlowProvider) {
    this.presenterProvider = presenterProvider;
    this.signupFlowProvider = signupFlowProvider;
  }

  public static MembersInjector<SignupDisclaimerFragment> create(
      Provider<SignupContract.PresenterDisclaimer> presenterProvider,
      Provider<SignupFlow> signupFlowProvider) {
    return new SignupDisclaimerFragment_MembersInjector(presenterProvider, signupFlowProvider);
  }

  @Override
  public void injectMembers(SignupDisclaimerFragment instance) {
    // A null target fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes whatever its provider returns at this moment; the fragment uses them only
    // after injection.
    instance.presenter = presenterProvider.get();
    instance.signupFlow = signupFlowProvider.get();
  }

  public static void injectPresenter(SignupDisclaimerFragment instance,
      Provider<SignupContract.PresenterDisclaimer> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSignupFlow(SignupDisclaimerFragment instance,
      Provider<SignupFlow> signupFlowProvider) {
    instance.signupFlow = signupFlowProvider.get();
  }
}
