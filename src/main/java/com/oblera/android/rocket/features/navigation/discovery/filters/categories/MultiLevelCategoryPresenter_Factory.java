/*
 * Builds MultiLevelCategoryPresenter instances for Dagger. get() asks each of the three providers
 * for a value and passes the values to the presenter's constructor. It then runs the members
 * injector on the new presenter and returns it. The static create() only stores the four arguments
 * in a new factory, and none of them is used until get() is called.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MultiLevelCategoryPresenter_Factory implements Factory<MultiLevelCategoryPresenter> {
  /**
   * Applied to each presenter after its constructor has run, so member injection sees the use
   * cases already in place.
   */
  private final MembersInjector<MultiLevelCategoryPresenter> multiLevelCategoryPresenterMembersInjector;
  /**
   * The same use case value is passed to the constructor, which also hands it to the base
   * presenter.
   */
  private final Provider<GetMultiLevelCategoriesUseCase> getMultiLevelCategoriesUseCaseProvider;
  private final Provider<SaveFilterUseCase> saveFilterUseCaseProvider;
  private final Provider<ReadFilterUseCase> readFilterUseCaseProvider;

  public MultiLevelCategoryPresenter_Factory(
      MembersInjector<MultiLevelCategoryPresenter> multiLevelCategoryPresenterMembersInjector,
      Provider<GetMultiLevelCategoriesUseCase> getMultiLevelCategoriesUseCaseProvider,
      Provider<SaveFilterUseCase> saveFilterUseCaseProvider,
      Provider<ReadFilterUseCase> readFilterUseCaseProvider) {
    this.multiLevelCategoryPresenterMembersInjector = multiLevelCategoryPresenterMembersInjector;
    this.getMultiLevelCategoriesUseCaseProvider = getMultiLevelCategoriesUseCaseProvider;
    this.saveFilterUseCaseProvider = saveFilterUseCaseProvider;
    this.readFilterUseCaseProvider = readFilterUseCaseProvider;
  }

  @Override
  public MultiLevelCategoryPresenter get() {
    // Builds a new presenter on every call and caches nothing here, so sharing depends on how this
    // factory is scoped by its caller.
    return MembersInjectors.injectMembers(
        multiLevelCategoryPresenterMembersInjector,
        new MultiLevelCategoryPresenter(
            getMultiLevelCategoriesUseCaseProvider.get(),
            saveFilterUseCaseProvider.get(),
            readFilterUseCaseProvider.get()));
  }

  /**
   * Only stores the providers and injector; no dependency is fetched until get() runs.
   */
  public static Factory<MultiLevelCategoryPresenter> create(
      MembersInjector<MultiLevelCategoryPresenter> multiLevelCategoryPresenterMembersInjector,
      Provider<GetMultiLevelCategoriesUseCase> getMultiLevelCategoriesUseCaseProvider,
      Provider<SaveFilterUseCase> saveFilterUseCaseProvider,
      Provider<ReadFilterUseCase> readFilterUseCaseProvider) {
    return new MultiLevelCategoryPresenter_Factory(multiLevelCategoryPresenterMembersInjector, getMultiLevelCategoriesUseCaseProvider, saveFilterUseCaseProvider, readFilterUseCaseProvider);
  }
}
