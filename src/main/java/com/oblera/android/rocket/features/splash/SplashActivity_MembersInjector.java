/*
 * Sets the two @Inject fields of SplashActivity, the presenter and the identity manager, from the
 * providers it was built with. injectMembers rejects a null activity and fills both fields with a
 * fresh get() each time. The static helpers each set one field from a given provider and do no
 * null check.
 */
package com.oblera.android.rocket.features.splash;

import com.oblera.login.Manager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<Manager> identityManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashPresenter> presenterProvider, Provider<Manager> identityManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.identityManagerProvider = identityManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> presenterProvider, Provider<Manager> identityManagerProvider) {
    return new SplashActivity_MembersInjector(presenterProvider, identityManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so whether the activity gets a shared or a new
    // instance depends on that provider's scope.
    instance.presenter = presenterProvider.get();
    instance.identityManager = identityManagerProvider.get();
  }

  public static void injectPresenter(
      SplashActivity instance, Provider<SplashPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectIdentityManager(
      SplashActivity instance, Provider<Manager> identityManagerProvider) {
    instance.identityManager = identityManagerProvider.get();
  }
}
