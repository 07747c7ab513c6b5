/*
 * Dagger factory for the disclaimer presenter interface. It asks the provider for a concrete
 * SignupDisclaimerPresenter and passes it through the module's binding method, rejecting null.
 */
package com.oblera.android.rocket.features.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupFragmentsModule_ProvidesDisclaimerPresenterFactory implements Factory<SignupContract.PresenterDisclaimer> {
  private final SignupFragmentsModule module;

  private final Provider<SignupDisclaimerPresenter> disclaimerPresenterProvider;

  public SignupFragmentsModule_ProvidesDisclaimerPresenterFactory(SignupFragmentsModule module,
      Provider<SignupDisclaimerPresenter> disclaimerPresenterProvider) {
    this.module = module;
    this.disclaimerPresenterProvider = disclaimerPresenterProvider;
  }

  @Override
  public SignupContract.PresenterDisclaimer get() {
    // Each call first gets a presenter from the provider and then passes it through the module
    // method, which returns it unchanged.
    return Preconditions.checkNotNull(
        module.providesDisclaimerPresenter(disclaimerPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignupContract.PresenterDisclaimer> create(SignupFragmentsModule module,
      Provider<SignupDisclaimerPresenter> disclaimerPresenterProvider) {
    return new SignupFragmentsModule_ProvidesDisclaimerPresenterFactory(module, disclaimerPresenterProvider);
  }

  /**
   * Applies the module binding to a presenter already in hand, with no null check.
   */
  public static SignupContract.PresenterDisclaimer proxyProvidesDisclaimerPresenter(SignupFragmentsModule instance,
      SignupDisclaimerPresenter p) {
    return instance.providesDisclaimerPresenter(p);
  }
}
