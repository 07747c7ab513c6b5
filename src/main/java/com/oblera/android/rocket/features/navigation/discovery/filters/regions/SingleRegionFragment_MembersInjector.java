/*
 * Fills SingleRegionFragment's singleRegionPresenter field with a value from the provider, through
 * either injectMembers or the static injectSingleRegionPresenter.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleRegionFragment_MembersInjector implements MembersInjector<SingleRegionFragment> {
  private final Provider<SingleRegionPresenter> singleRegionPresenterProvider;

  public SingleRegionFragment_MembersInjector(
      Provider<SingleRegionPresenter> singleRegionPresenterProvider) {
    this.singleRegionPresenterProvider = singleRegionPresenterProvider;
  }

  public static MembersInjector<SingleRegionFragment> create(
      Provider<SingleRegionPresenter> singleRegionPresenterProvider) {
    return new SingleRegionFragment_MembersInjector(singleRegionPresenterProvider);
  }

  @Override
  public void injectMembers(SingleRegionFragment instance) {
    // A null fragment fails here with a clear message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.singleRegionPresenter = singleRegionPresenterProvider.get();
  }

  /**
   * This static path has no explicit null check, so a null instance fails at the field assignment
   * instead.
   */
  public static void injectSingleRegionPresenter(
      SingleRegionFragment instance, Provider<SingleRegionPresenter> singleRegionPresenterProvider) {
    instance.singleRegionPresenter = singleRegionPresenterProvider.get();
  }
}
