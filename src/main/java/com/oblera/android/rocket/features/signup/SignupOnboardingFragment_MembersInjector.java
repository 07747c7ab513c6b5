/*
 * Sets the signup flow, onboarding presenter and analytics helper fields on a
 * SignupOnboardingFragment from three providers. The instance method injectMembers fills all three
 * fields in one call, while the static inject methods each set a single field for a caller that
 * already holds the fragment and a provider. Each field receives whatever its provider's get
 * returns at the moment of injection.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds the providers given at construction, and reuses the same providers for every fragment
 * injected through this object.
 */
public final class SignupOnboardingFragment_MembersInjector implements MembersInjector<SignupOnboardingFragment> {
  private final Provider<SignupFlow> signupFlowProvider;

  private final Provider<SignupContract.PresenterOnboarding> presenterProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public SignupOnboardingFragment_MembersInjector(Provider<SignupFlow> signupFlowProvider,
      Provider<SignupContract.PresenterOnboarding> presenterProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    this.signupFlowProvider = signupFlowProvider;
    this.presenterProvider = presenterProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  public static MembersInjector<SignupOnboardingFragment> create(
      Provider<SignupFlow> signupFlowProvider,
      Provider<SignupContract.PresenterOnboarding> presenterProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    return new SignupOnboardingFragment_MembersInjector(signupFlowProvider, presenterProvider, analyticUtilsProvider);
  }

  @Override
  public void injectMembers(SignupOnboardingFragment instance) {
    // Rejecting null here means no provider's get runs for a fragment that could not receive the
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.signupFlow = signupFlowProvider.get();
    instance.presenter = presenterProvider.get();
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters do not check the fragment for null, so a null
   * fragment raises a NullPointerException only after the provider's get has already run.
   */
  public static void injectSignupFlow(SignupOnboardingFragment instance,
      Provider<SignupFlow> signupFlowProvider) {
    instance.signupFlow = signupFlowProvider.get();
  }

  public static void injectPresenter(SignupOnboardingFragment instance,
      Provider<SignupContract.PresenterOnboarding> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAnalyticUtils(SignupOnboardingFragment instance,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }
}
