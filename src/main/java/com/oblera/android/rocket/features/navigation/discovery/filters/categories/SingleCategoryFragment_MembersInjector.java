/*
 * Gives SingleCategoryFragment its presenter by reading a Provider and assigning the
 * package-visible field. injectMembers rejects a null target with NullPointerException, while the
 * static helper makes the same assignment without that check.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleCategoryFragment_MembersInjector
    implements MembersInjector<SingleCategoryFragment> {
  private final Provider<SingleCategoryPresenter> singleCategoryPresenterProvider;

  public SingleCategoryFragment_MembersInjector(
      Provider<SingleCategoryPresenter> singleCategoryPresenterProvider) {
    this.singleCategoryPresenterProvider = singleCategoryPresenterProvider;
  }

  public static MembersInjector<SingleCategoryFragment> create(
      Provider<SingleCategoryPresenter> singleCategoryPresenterProvider) {
    return new SingleCategoryFragment_MembersInjector(singleCategoryPresenterProvider);
  }

  @Override public void injectMembers(SingleCategoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one presenter depends on what
    // the provider returns.
    instance.singleCategoryPresenter = singleCategoryPresenterProvider.get();
  }

  public static void injectSingleCategoryPresenter(SingleCategoryFragment instance,
      Provider<SingleCategoryPresenter> singleCategoryPresenterProvider) {
    instance.singleCategoryPresenter = singleCategoryPresenterProvider.get();
  }
}
