/*
 * Dagger members injector that sets the fragment's package-visible sortFilterPresenter field from
 * a provider. Each injection asks the provider again, so whether the presenter is new or shared
 * depends on its binding.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortOrderFilterFragment_MembersInjector implements MembersInjector<SortOrderFilterFragment> {
  private final Provider<SortOrderFilterPresenter> sortFilterPresenterProvider;

  public SortOrderFilterFragment_MembersInjector(
      Provider<SortOrderFilterPresenter> sortFilterPresenterProvider) {
    this.sortFilterPresenterProvider = sortFilterPresenterProvider;
  }

  public static MembersInjector<SortOrderFilterFragment> create(
      Provider<SortOrderFilterPresenter> sortFilterPresenterProvider) {
    return new SortOrderFilterFragment_MembersInjector(sortFilterPresenterProvider);
  }

  @Override
  public void injectMembers(SortOrderFilterFragment instance) {
    // A null instance is rejected with a NullPointerException that carries an explicit message,
    // instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sortFilterPresenter = sortFilterPresenterProvider.get();
  }

  /**
   * Static variant that sets the same field without the explicit null check.
   */
  public static void injectSortFilterPresenter(
      SortOrderFilterFragment instance, Provider<SortOrderFilterPresenter> sortFilterPresenterProvider) {
    instance.sortFilterPresenter = sortFilterPresenterProvider.get();
  }
}
