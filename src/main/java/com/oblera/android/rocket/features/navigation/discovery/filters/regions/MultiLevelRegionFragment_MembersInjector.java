/*
 * Fills the fragment's injected presenter field from a provider. injectMembers throws
 * NullPointerException for a null fragment and otherwise assigns a fresh result from the provider.
 * The static helper does the same assignment without the null check.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiLevelRegionFragment_MembersInjector implements MembersInjector<MultiLevelRegionFragment> {
  private final Provider<MultiLevelRegionPresenter> multiLevelRegionPresenterProvider;

  public MultiLevelRegionFragment_MembersInjector(Provider<MultiLevelRegionPresenter> multiLevelRegionPresenterProvider) {  
    this.multiLevelRegionPresenterProvider = multiLevelRegionPresenterProvider;
  }

  public static MembersInjector<MultiLevelRegionFragment> create(Provider<MultiLevelRegionPresenter> multiLevelRegionPresenterProvider) {
    return new MultiLevelRegionFragment_MembersInjector(multiLevelRegionPresenterProvider);
  }

  @Override
  public void injectMembers(MultiLevelRegionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigning the field directly needs it to be visible within this package, so it cannot be
    // made private.
    instance.multiLevelRegionPresenter = multiLevelRegionPresenterProvider.get();
  }

  public static void injectMultiLevelRegionPresenter(MultiLevelRegionFragment instance, Provider<MultiLevelRegionPresenter> multiLevelRegionPresenterProvider) {
    instance.multiLevelRegionPresenter = multiLevelRegionPresenterProvider.get();
  }
}
