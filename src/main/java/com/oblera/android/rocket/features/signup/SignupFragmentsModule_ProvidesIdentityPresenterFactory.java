/*
 * Dagger factory for the identity presenter interface. It takes a concrete SignupIdentityPresenter
 * from its provider and passes it through the module's binding method, rejecting null.
 */
package com.oblera.android.rocket.features.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupFragmentsModule_ProvidesIdentityPresenterFactory
    implements Factory<SignupContract.PresenterIdentity> {
  private final SignupFragmentsModule module;

  private final Provider<SignupIdentityPresenter> identityPresenterProvider;

  public SignupFragmentsModule_ProvidesIdentityPresenterFactory(
      SignupFragmentsModule module,
      Provider<SignupIdentityPresenter> identityPresenterProvider) {
    this.module = module;
    this.identityPresenterProvider = identityPresenterProvider;
  }

  @Override
  public SignupContract.PresenterIdentity get() {
    // Each call gets a new value from the provider before the module method returns it unchanged.
    return Preconditions.checkNotNull(
        module.providesIdentityPresenter(identityPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignupContract.PresenterIdentity> create(
      SignupFragmentsModule module,
      Provider<SignupIdentityPresenter> identityPresenterProvider) {
    return new SignupFragmentsModule_ProvidesIdentityPresenterFactory(
        module, identityPresenterProvider);
  }

  /**
   * The argument is typed Object and cast, so anything other than a SignupIdentityPresenter throws
   * ClassCastException here.
   */
  public static SignupContract.PresenterIdentity proxyProvidesIdentityPresenter(
      SignupFragmentsModule instance, Object p) {
    return instance.providesIdentityPresenter((SignupIdentityPresenter) p);
  }
}
