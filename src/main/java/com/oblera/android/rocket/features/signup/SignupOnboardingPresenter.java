/*
 * Drives the signup onboarding screen: start records the entry point and market flag, and later
 * taps read that flag to choose between the disclaimer and identity screens. A placeholder view
 * stands in whenever no real view is attached, so taps after resetView call into it instead of a
 * null reference. Web links come from HoustonValues, and each user action is reported through
 * SignupTracker.
 */
package com.oblera.android.rocket.features.signup;

import com.oblera.android.rocket.houston.HoustonValues;
import com.oblera.android.rocket.utils.NullView;

import javax.inject.Inject;

public class SignupOnboardingPresenter implements SignupContract.PresenterOnboarding {

  /**
   * Shared placeholder that resetView returns to, so calls on it go to whatever NullView.createFor
   * produced rather than to a screen.
   */
  private final static SignupContract.ViewOnboarding NULL_VIEW = NullView.createFor(SignupContract.ViewOnboarding.class);

  private final HoustonValues houstonValues;
  private final SignupTracker signupTracker;

  private SignupContract.ViewOnboarding view = NULL_VIEW;
  /**
   * Set only by start, so a tapAction before start sees the false default and shows the identity
   * screen.
   */
  private boolean europeanUnionMarket;

  @Inject public SignupOnboardingPresenter(HoustonValues houstonValues,
      SignupTracker signupTracker) {
    this.houstonValues = houstonValues;
    this.signupTracker = signupTracker;
  }

  @Override public void setView(SignupContract.ViewOnboarding view) {
    this.view = view;
  }

  @Override public void resetView() {
    this.view = NULL_VIEW;
  }

  @Override public void start(SignupEntryPoint entryPoint, boolean isEuropeanUnionMarket) {
    this.europeanUnionMarket = isEuropeanUnionMarket;

    signupTracker.sendOnboarding(entryPoint);

    // The terms-and-conditions event is sent at start only outside the EU market.
    if (!europeanUnionMarket) {
      signupTracker.sendTermsConditions();
    }
  }

  @Override public void tapPrivacy() {
    view.showWebUrl(houstonValues.getTermsUrl());
  }

  @Override public void tapTermsConditions() {
    view.showWebUrl(houstonValues.getTermsUrl());
  }

  @Override public void tapClose() {
    signupTracker.sendOnboardingClose();
    view.close();
  }

  /**
   * Read from HoustonValues on every call rather than cached at start.
   */
  @Override public boolean isMobileSignup() {
    return houstonValues.loginWithMobile();
  }

  @Override public void tapAction() {
    signupTracker.sendOnboardingStart();
    if (europeanUnionMarket) {
      view.showDisclaimer();
    } else {
      view.showIdentity();
    }
  }
}
