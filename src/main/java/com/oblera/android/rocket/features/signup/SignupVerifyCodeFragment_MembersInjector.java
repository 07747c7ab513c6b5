/*
 * Fills the four @Inject fields of SignupVerifyCodeFragment from providers stored at construction.
 * injectMembers rejects a null target and then sets all four fields in a fixed order. Each static
 * inject method sets a single field and does no null check. Every assignment asks its provider for
 * a value, so whether the fragment receives a shared or a fresh object depends only on that
 * provider.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.features.signup.otp.PhoneOTPAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupVerifyCodeFragment_MembersInjector implements MembersInjector<SignupVerifyCodeFragment> {
  private final Provider<SignupContract.PresenterVerifyCode> presenterProvider;
  private final Provider<PhoneOTPAgent> phoneOTPAgentProvider;
  private final Provider<SignupFlow> signupFlowProvider;
  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public SignupVerifyCodeFragment_MembersInjector(Provider<SignupContract.PresenterVerifyCode> presenterProvider, Provider<PhoneOTPAgent> phoneOTPAgentProvider, Provider<SignupFlow> signupFlowProvider, Provider<AnalyticUtils> analyticUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.phoneOTPAgentProvider = phoneOTPAgentProvider;
    this.signupFlowProvider = signupFlowProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  public static MembersInjector<SignupVerifyCodeFragment> create(Provider<SignupContract.PresenterVerifyCode> presenterProvider, Provider<PhoneOTPAgent> phoneOTPAgentProvider, Provider<SignupFlow> signupFlowProvider, Provider<AnalyticUtils> analyticUtilsProvider) {
    return new SignupVerifyCodeFragment_MembersInjector(presenterProvider, phoneOTPAgentProvider, signupFlowProvider, analyticUtilsProvider);
  }

  @Override
  public void injectMembers(SignupVerifyCodeFragment instance) {
    // Null is rejected before any provider is asked, so no provider is called for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because the fragment's injected fields are package-private and this
    // class is in the same package.
    instance.presenter = presenterProvider.get();
    instance.phoneOTPAgent = phoneOTPAgentProvider.get();
    instance.signupFlow = signupFlowProvider.get();
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  /**
   * Sets one field from one provider; each of these helpers mirrors a single line of
   * injectMembers.
   */
  public static void injectPresenter(SignupVerifyCodeFragment instance, Provider<SignupContract.PresenterVerifyCode> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectPhoneOTPAgent(SignupVerifyCodeFragment instance, Provider<PhoneOTPAgent> phoneOTPAgentProvider) {
    instance.phoneOTPAgent = phoneOTPAgentProvider.get();
  }

  public static void injectSignupFlow(SignupVerifyCodeFragment instance, Provider<SignupFlow> signupFlowProvider) {
    instance.signupFlow = signupFlowProvider.get();
  }

  public static void injectAnalyticUtils(SignupVerifyCodeFragment instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }
}
