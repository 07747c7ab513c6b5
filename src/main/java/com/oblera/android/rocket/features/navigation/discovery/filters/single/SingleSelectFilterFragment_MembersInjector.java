/*
 * Sets the injected presenter field on SingleSelectFilterFragment from a provider. injectMembers
 * rejects a null fragment with an explicit exception. The static injectSingleSelectFilterPresenter
 * sets the same field without that check.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleSelectFilterFragment_MembersInjector
    implements MembersInjector<SingleSelectFilterFragment> {
  private final Provider<SingleSelectFilterPresenter> singleSelectFilterPresenterProvider;

  public SingleSelectFilterFragment_MembersInjector(
      Provider<SingleSelectFilterPresenter> singleSelectFilterPresenterProvider) {
    this.singleSelectFilterPresenterProvider = singleSelectFilterPresenterProvider;
  }

  public static MembersInjector<SingleSelectFilterFragment> create(
      Provider<SingleSelectFilterPresenter> singleSelectFilterPresenterProvider) {
    return new SingleSelectFilterFragment_MembersInjector(singleSelectFilterPresenterProvider);
  }

  @Override
  public void injectMembers(SingleSelectFilterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on each injection, so the fragment gets whatever instance
    // the provider hands out.
    instance.singleSelectFilterPresenter = singleSelectFilterPresenterProvider.get();
  }

  /**
   * For setting this one field alone. A null instance fails here on the field write with a
   * NullPointerException.
   */
  public static void injectSingleSelectFilterPresenter(
      SingleSelectFilterFragment instance,
      Provider<SingleSelectFilterPresenter> singleSelectFilterPresenterProvider) {
    instance.singleSelectFilterPresenter = singleSelectFilterPresenterProvider.get();
  }
}
