/*
 * Supplies the verify-code presenter contract on each get call by taking a concrete
 * SignupVerifyCodePresenter from its provider and passing it through the module's provides method.
 * A null result from the module is rejected instead of being handed on.
 */
package com.oblera.android.rocket.features.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupFragmentsModule_ProvidesVerifyCodePresenterFactory implements Factory<SignupContract.PresenterVerifyCode> {
  private final SignupFragmentsModule module;

  private final Provider<SignupVerifyCodePresenter> verifyCodePresenterProvider;

  public SignupFragmentsModule_ProvidesVerifyCodePresenterFactory(SignupFragmentsModule module,
      Provider<SignupVerifyCodePresenter> verifyCodePresenterProvider) {
    this.module = module;
    this.verifyCodePresenterProvider = verifyCodePresenterProvider;
  }

  @Override
  public SignupContract.PresenterVerifyCode get() {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // callers never receive null from get.
    return Preconditions.checkNotNull(
          module.providesVerifyCodePresenter(verifyCodePresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignupContract.PresenterVerifyCode> create(SignupFragmentsModule module,
      Provider<SignupVerifyCodePresenter> verifyCodePresenterProvider) {
    return new SignupFragmentsModule_ProvidesVerifyCodePresenterFactory(module, verifyCodePresenterProvider);
  }

  /**
   * The argument is cast without a check, so any object that is not a SignupVerifyCodePresenter
   * fails here with ClassCastException.
   */
  public static SignupContract.PresenterVerifyCode proxyProvidesVerifyCodePresenter(SignupFragmentsModule instance,
      Object verifyCodePresenter) {
    return instance.providesVerifyCodePresenter((SignupVerifyCodePresenter) verifyCodePresenter);
  }
}
