/*
 * Builds SingleSelectFilterPresenter for the dependency graph. Each get() takes a use case and a
 * mapper from their providers, constructs the presenter, then runs the members injector on it. The
 * injector fills fields that are set by injection outside the constructor. create is the static
 * form of the constructor and takes the same arguments.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SingleSelectFilterPresenter_Factory
    implements Factory<SingleSelectFilterPresenter> {
  /**
   * Runs after construction, so it can set injected fields declared on the presenter's base
   * classes.
   */
  private final MembersInjector<SingleSelectFilterPresenter>
      singleSelectFilterPresenterMembersInjector;

  private final Provider<GetCategoryFilterUseCase> getCategoryFilterUseCaseProvider;

  private final Provider<SingleSelectFilterMapper> singleSelectFilterMapperProvider;

  public SingleSelectFilterPresenter_Factory(
      MembersInjector<SingleSelectFilterPresenter> singleSelectFilterPresenterMembersInjector,
      Provider<GetCategoryFilterUseCase> getCategoryFilterUseCaseProvider,
      Provider<SingleSelectFilterMapper> singleSelectFilterMapperProvider) {
    this.singleSelectFilterPresenterMembersInjector = singleSelectFilterPresenterMembersInjector;
    this.getCategoryFilterUseCaseProvider = getCategoryFilterUseCaseProvider;
    this.singleSelectFilterMapperProvider = singleSelectFilterMapperProvider;
  }

  @Override
  public SingleSelectFilterPresenter get() {
    // Makes a new presenter on each call. The fragment keeps the one it gets at injection, so the
    // presenter's category id and subscriptions belong to that fragment alone.
    return MembersInjectors.injectMembers(
        singleSelectFilterPresenterMembersInjector,
        new SingleSelectFilterPresenter(
            getCategoryFilterUseCaseProvider.get(), singleSelectFilterMapperProvider.get()));
  }

  public static Factory<SingleSelectFilterPresenter> create(
      MembersInjector<SingleSelectFilterPresenter> singleSelectFilterPresenterMembersInjector,
      Provider<GetCategoryFilterUseCase> getCategoryFilterUseCaseProvider,
      Provider<SingleSelectFilterMapper> singleSelectFilterMapperProvider) {
    return new SingleSelectFilterPresenter_Factory(
        singleSelectFilterPresenterMembersInjector,
        getCategoryFilterUseCaseProvider,
        singleSelectFilterMapperProvider);
  }
}
