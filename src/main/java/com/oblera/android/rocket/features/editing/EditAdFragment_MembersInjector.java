/*
 * Fills EditAdFragment's presenter field from a provider. injectMembers rejects a null fragment
 * with NullPointerException and then takes a presenter from the provider, while the static
 * injectPresenter makes the same assignment without the null check.
 */
package com.oblera.android.rocket.features.editing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditAdFragment_MembersInjector implements MembersInjector<EditAdFragment> {
  private final Provider<EditAdPresenter> presenterProvider;

  public EditAdFragment_MembersInjector(Provider<EditAdPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditAdFragment> create(
      Provider<EditAdPresenter> presenterProvider) {
    return new EditAdFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditAdFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether presenters are shared depends on that
    // provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      EditAdFragment instance, Provider<EditAdPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
