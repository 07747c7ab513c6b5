/*
 * Creates a SingleRegionPresenter on each get() from a fresh use case, then runs the members
 * injector over it before returning. Any field or method injection the presenter needs is
 * therefore done by the time callers receive it.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SingleRegionPresenter_Factory implements Factory<SingleRegionPresenter> {
  private final MembersInjector<SingleRegionPresenter> singleRegionPresenterMembersInjector;

  private final Provider<GetSingleSubRegionsUseCase> getSingleSubRegionsUseCaseProvider;

  public SingleRegionPresenter_Factory(
      MembersInjector<SingleRegionPresenter> singleRegionPresenterMembersInjector,
      Provider<GetSingleSubRegionsUseCase> getSingleSubRegionsUseCaseProvider) {
    this.singleRegionPresenterMembersInjector = singleRegionPresenterMembersInjector;
    this.getSingleSubRegionsUseCaseProvider = getSingleSubRegionsUseCaseProvider;
  }

  @Override
  public SingleRegionPresenter get() {
    // MembersInjectors.injectMembers returns the instance it injected, so the constructed
    // presenter is returned only after injection has finished.
    return MembersInjectors.injectMembers(
        singleRegionPresenterMembersInjector,
        new SingleRegionPresenter(getSingleSubRegionsUseCaseProvider.get()));
  }

  public static Factory<SingleRegionPresenter> create(
      MembersInjector<SingleRegionPresenter> singleRegionPresenterMembersInjector,
      Provider<GetSingleSubRegionsUseCase> getSingleSubRegionsUseCaseProvider) {
    return new SingleRegionPresenter_Factory(
        singleRegionPresenterMembersInjector, getSingleSubRegionsUseCaseProvider);
  }
}
