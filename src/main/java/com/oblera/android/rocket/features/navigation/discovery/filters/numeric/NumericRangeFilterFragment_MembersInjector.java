/*
 * Fills the fragment's presenter field from a presenter provider; the component's inject()
 * delegates here.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.numeric;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NumericRangeFilterFragment_MembersInjector
    implements MembersInjector<NumericRangeFilterFragment> {
  private final Provider<NumericRangeFilterPresenter> presenterProvider;

  public NumericRangeFilterFragment_MembersInjector(
      Provider<NumericRangeFilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NumericRangeFilterFragment> create(
      Provider<NumericRangeFilterPresenter> presenterProvider) {
    return new NumericRangeFilterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NumericRangeFilterFragment instance) {
    // A null fragment fails with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so with the presenter factory behind it every injection
    // gets a new presenter.
    instance.presenter = presenterProvider.get();
  }
}
