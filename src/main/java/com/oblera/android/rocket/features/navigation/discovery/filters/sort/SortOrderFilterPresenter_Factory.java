/*
 * Dagger factory for SortOrderFilterPresenter. It holds a provider for each of the four
 * constructor arguments plus a members injector. Each get() asks every provider once, builds a new
 * presenter and runs member injection on it before returning. create only stores its arguments, so
 * no dependency is resolved until get() is called.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import com.oblera.android.rocket.features.navigation.discovery.filters.ReadFilterUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveFilterUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SortOrderFilterPresenter_Factory implements Factory<SortOrderFilterPresenter> {
  /**
   * Applied to each new presenter after its constructor through MembersInjectors.injectMembers,
   * which returns that same presenter.
   */
  private final MembersInjector<SortOrderFilterPresenter> sortOrderFilterPresenterMembersInjector;

  private final Provider<GetSortOrderListUseCase> getSortOrderListUseCaseProvider;

  private final Provider<SortOrderFilterMapper> sortOrderFilterMapperProvider;

  private final Provider<SaveFilterUseCase> saveFilterUseCaseProvider;

  private final Provider<ReadFilterUseCase> readFilterUseCaseProvider;

  public SortOrderFilterPresenter_Factory(
      MembersInjector<SortOrderFilterPresenter> sortOrderFilterPresenterMembersInjector,
      Provider<GetSortOrderListUseCase> getSortOrderListUseCaseProvider,
      Provider<SortOrderFilterMapper> sortOrderFilterMapperProvider,
      Provider<SaveFilterUseCase> saveFilterUseCaseProvider,
      Provider<ReadFilterUseCase> readFilterUseCaseProvider) {
    this.sortOrderFilterPresenterMembersInjector = sortOrderFilterPresenterMembersInjector;
    this.getSortOrderListUseCaseProvider = getSortOrderListUseCaseProvider;
    this.sortOrderFilterMapperProvider = sortOrderFilterMapperProvider;
    this.saveFilterUseCaseProvider = saveFilterUseCaseProvider;
    this.readFilterUseCaseProvider = readFilterUseCaseProvider;
  }

  /**
   * The argument order must match the presenter's constructor: use case, mapper, save use case,
   * read use case. Whether each one is shared or new depends on its provider's binding.
   */
  @Override
  public SortOrderFilterPresenter get() {    return MembersInjectors.injectMembers(sortOrderFilterPresenterMembersInjector, new SortOrderFilterPresenter(getSortOrderListUseCaseProvider.get(), sortOrderFilterMapperProvider.get(), saveFilterUseCaseProvider.get(), readFilterUseCaseProvider.get()));  }

  /**
   * Static entry point for wiring. It wraps the providers without calling them.
   */
  public static Factory<SortOrderFilterPresenter> create(
      MembersInjector<SortOrderFilterPresenter> sortOrderFilterPresenterMembersInjector, 
      Provider<GetSortOrderListUseCase> getSortOrderListUseCaseProvider, 
      Provider<SortOrderFilterMapper> sortOrderFilterMapperProvider, 
      Provider<SaveFilterUseCase> saveFilterUseCaseProvider, 
      Provider<ReadFilterUseCase> readFilterUseCaseProvider) {
    return new SortOrderFilterPresenter_Factory(sortOrderFilterPresenterMembersInjector, getSortOrderListUseCaseProvider, sortOrderFilterMapperProvider, saveFilterUseCaseProvider, readFilterUseCaseProvider);
  }
}
