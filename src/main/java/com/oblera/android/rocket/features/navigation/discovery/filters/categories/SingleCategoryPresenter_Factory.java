/*
 * Builds SingleCategoryPresenter instances on request. Each get() takes a use case from its
 * provider, constructs the presenter with it, and then passes the new object through the members
 * injector before returning it. create is a static shortcut for the constructor.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SingleCategoryPresenter_Factory implements Factory<SingleCategoryPresenter> {
  private final MembersInjector<SingleCategoryPresenter> singleCategoryPresenterMembersInjector;
  private final Provider<GetSingleSubCategoriesUseCase> getSingleSubCategoriesUseCaseProvider;

  public SingleCategoryPresenter_Factory(MembersInjector<SingleCategoryPresenter> singleCategoryPresenterMembersInjector, Provider<GetSingleSubCategoriesUseCase> getSingleSubCategoriesUseCaseProvider) {  
    this.singleCategoryPresenterMembersInjector = singleCategoryPresenterMembersInjector;  
    this.getSingleSubCategoriesUseCaseProvider = getSingleSubCategoriesUseCaseProvider;
  }

  @Override
  public SingleCategoryPresenter get() {  
    // Construction comes before member injection, so field-injected members are not yet set while
    // the presenter's constructor runs.
    return MembersInjectors.injectMembers(singleCategoryPresenterMembersInjector, new SingleCategoryPresenter(getSingleSubCategoriesUseCaseProvider.get()));
  }

  public static Factory<SingleCategoryPresenter> create(MembersInjector<SingleCategoryPresenter> singleCategoryPresenterMembersInjector, Provider<GetSingleSubCategoriesUseCase> getSingleSubCategoriesUseCaseProvider) {  
    return new SingleCategoryPresenter_Factory(singleCategoryPresenterMembersInjector, getSingleSubCategoriesUseCaseProvider);
  }
}
