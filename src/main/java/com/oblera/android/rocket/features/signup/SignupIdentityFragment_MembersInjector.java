/*
 * Fills the fragment's four injected fields from their providers, calling get once per field on
 * each injectMembers call, so the fields stay null until injection runs. The static helpers set
 * one field at a time from a provider and can be used without an injector instance.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupIdentityFragment_MembersInjector implements MembersInjector<SignupIdentityFragment> {
  private final Provider<HoustonValues> houstonValuesProvider;

  private final Provider<SignupContract.PresenterIdentity> presenterProvider;

  private final Provider<SignupFlow> signupFlowProvider;

  private final Provider<AnalyticUtils> analyticUtilsProvider;

  public SignupIdentityFragment_MembersInjector(
      Provider<HoustonValues> houstonValuesProvider,
      Provider<SignupContract.PresenterIdentity> presenterProvider,
      Provider<SignupFlow> signupFlowProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    this.houstonValuesProvider = houstonValuesProvider;
    this.presenterProvider = presenterProvider;
    this.signupFlowProvider = signupFlowProvider;
    this.analyticUtilsProvider = analyticUtilsProvider;
  }

  public static MembersInjector<SignupIdentityFragment> create(
      Provider<HoustonValues> houstonValuesProvider,
      Provider<SignupContract.PresenterIdentity> presenterProvider,
      Provider<SignupFlow> signupFlowProvider,
      Provider<AnalyticUtils> analyticUtilsProvider) {
    return new SignupIdentityFragment_MembersInjector(
        houstonValuesProvider, presenterProvider, signupFlowProvider, analyticUtilsProvider);
  }

  @Override
  public void injectMembers(SignupIdentityFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in this order, so one that throws leaves the later fields unset.
    instance.houstonValues = houstonValuesProvider.get();
    instance.presenter = presenterProvider.get();
    instance.signupFlow = signupFlowProvider.get();
    instance.analyticUtils = analyticUtilsProvider.get();
  }

  /**
   * Each helper sets a single field and asks the provider anew on every call; unlike injectMembers
   * it does not check the fragment for null, so a null fragment fails on the assignment.
   */
  public static void injectHoustonValues(
      SignupIdentityFragment instance, Provider<HoustonValues> houstonValuesProvider) {
    instance.houstonValues = houstonValuesProvider.get();
  }

  public static void injectPresenter(
      SignupIdentityFragment instance,
      Provider<SignupContract.PresenterIdentity> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSignupFlow(
      SignupIdentityFragment instance, Provider<SignupFlow> signupFlowProvider) {
    instance.signupFlow = signupFlowProvider.get();
  }

  public static void injectAnalyticUtils(
      SignupIdentityFragment instance, Provider<AnalyticUtils> analyticUtilsProvider) {
    instance.analyticUtils = analyticUtilsProvider.get();
  }
}
