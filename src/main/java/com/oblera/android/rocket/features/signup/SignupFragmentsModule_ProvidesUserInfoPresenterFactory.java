/*
 * Dagger factory for the user-info presenter interface. It takes a concrete
 * SignupUserInfoPresenter from its provider and passes it through the module's binding method,
 * rejecting null.
 */
package com.oblera.android.rocket.features.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupFragmentsModule_ProvidesUserInfoPresenterFactory implements Factory<SignupContract.PresenterUserInfo> {
  private final SignupFragmentsModule module;

  private final Provider<SignupUserInfoPresenter> userInfoPresenterProvider;

  public SignupFragmentsModule_ProvidesUserInfoPresenterFactory(
      SignupFragmentsModule module,
      Provider<SignupUserInfoPresenter> userInfoPresenterProvider) {
    this.module = module;
    this.userInfoPresenterProvider = userInfoPresenterProvider;
  }

  @Override
  public SignupContract.PresenterUserInfo get() {
    // Each call gets a value from the provider before the module method returns it unchanged.
    return Preconditions.checkNotNull(
        module.providesUserInfoPresenter(userInfoPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignupContract.PresenterUserInfo>
      create(SignupFragmentsModule module,
          Provider<SignupUserInfoPresenter> userInfoPresenterProvider) {
    return new SignupFragmentsModule_ProvidesUserInfoPresenterFactory(module, userInfoPresenterProvider);
  }

  /**
   * The argument is typed Object and cast, so anything other than a SignupUserInfoPresenter throws
   * ClassCastException here.
   */
  public static SignupContract.PresenterUserInfo proxyProvidesUserInfoPresenter(
      SignupFragmentsModule instance, Object p) {
    return instance.providesUserInfoPresenter((SignupUserInfoPresenter) p);
  }
}
