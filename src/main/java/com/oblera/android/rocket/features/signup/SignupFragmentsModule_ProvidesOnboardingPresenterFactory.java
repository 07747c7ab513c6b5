/*
 * Dagger factory for the onboarding presenter interface. It takes a concrete
 * SignupOnboardingPresenter from its provider and passes it through the module's binding method,
 * rejecting null.
 */
package com.oblera.android.rocket.features.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupFragmentsModule_ProvidesOnboardingPresenterFactory
    implements Factory<SignupContract.PresenterOnboarding> {
  private final SignupFragmentsModule module;

  private final Provider<SignupOnboardingPresenter> onboardingPresenterProvider;

  public SignupFragmentsModule_ProvidesOnboardingPresenterFactory(
      SignupFragmentsModule module,
      Provider<SignupOnboardingPresenter> onboardingPresenterProvider) {
    this.module = module;
    this.onboardingPresenterProvider = onboardingPresenterProvider;
  }

  @Override
  public SignupContract.PresenterOnboarding get() {
    // Each call gets a value from the provider, and the module returns it unchanged; a null result
    // throws with this message.
    return Preconditions.checkNotNull(
        module.providesOnboardingPresenter(onboardingPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignupContract.PresenterOnboarding> create(
      SignupFragmentsModule module,
      Provider<SignupOnboardingPresenter> onboardingPresenterProvider) {
    return new SignupFragmentsModule_ProvidesOnboardingPresenterFactory(
        module, onboardingPresenterProvider);
  }

  /**
   * Applies the module binding to an onboarding presenter already in hand, with no null check.
   */
  public static SignupContract.PresenterOnboarding proxyProvidesOnboardingPresenter(
      SignupFragmentsModule instance, SignupOnboardingPresenter p) {
    return instance.providesOnboardingPresenter(p);
  }
}
