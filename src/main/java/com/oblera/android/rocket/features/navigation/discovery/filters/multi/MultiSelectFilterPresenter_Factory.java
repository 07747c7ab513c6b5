/*
 * Builds MultiSelectFilterPresenter objects for injection by pulling the read use case, the save
 * use case and the mapper from their providers. get() creates a fresh presenter on every call, so
 * each one has its own disposables, view and filter id unless a caller caches the result.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multi;

import com.oblera.android.rocket.features.navigation.discovery.filters.ReadCategoryFiltersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiSelectFilterPresenter_Factory implements Factory<MultiSelectFilterPresenter> {
  private final Provider<ReadCategoryFiltersUseCase> readCategoryFiltersUseCaseProvider;

  private final Provider<SaveMultiSelectCategoryFilterUseCase> saveMultiSelectCategoryFilterUseCaseProvider;

  private final Provider<MultiSelectFilterMapper> multiSelectFilterMapperProvider;

  public MultiSelectFilterPresenter_Factory(
      Provider<ReadCategoryFiltersUseCase> readCategoryFiltersUseCaseProvider,
      Provider<SaveMultiSelectCategoryFilterUseCase> saveMultiSelectCategoryFilterUseCaseProvider,
      Provider<MultiSelectFilterMapper> multiSelectFilterMapperProvider) {
    this.readCategoryFiltersUseCaseProvider = readCategoryFiltersUseCaseProvider;
    this.saveMultiSelectCategoryFilterUseCaseProvider = saveMultiSelectCategoryFilterUseCaseProvider;
    this.multiSelectFilterMapperProvider = multiSelectFilterMapperProvider;
  }

  @Override
  public MultiSelectFilterPresenter get() {
    // Arguments follow the constructor's order: read use case, then save use case, then mapper.
    return new MultiSelectFilterPresenter(readCategoryFiltersUseCaseProvider.get(), saveMultiSelectCategoryFilterUseCaseProvider.get(), multiSelectFilterMapperProvider.get());
  }

  public static Factory<MultiSelectFilterPresenter> create(
      Provider<ReadCategoryFiltersUseCase> readCategoryFiltersUseCaseProvider,
      Provider<SaveMultiSelectCategoryFilterUseCase> saveMultiSelectCategoryFilterUseCaseProvider,
      Provider<MultiSelectFilterMapper> multiSelectFilterMapperProvider) {
    // Only stores the providers, and none is resolved until get() runs.
    return new MultiSelectFilterPresenter_Factory(readCategoryFiltersUseCaseProvider, saveMultiSelectCategoryFilterUseCaseProvider, multiSelectFilterMapperProvider);
  }

  public static MultiSelectFilterPresenter newMultiSelectFilterPresenter(
      ReadCategoryFiltersUseCase readCategoryFiltersUseCase,
      Object saveMultiSelectCategoryFilterUseCase,
      MultiSelectFilterMapper multiSelectFilterMapper) {
    // The save use case arrives as Object and is cast here, so passing anything other than a
    // SaveMultiSelectCategoryFilterUseCase throws ClassCastException at this line.
    return new MultiSelectFilterPresenter(readCategoryFiltersUseCase, (SaveMultiSelectCategoryFilterUseCase) saveMultiSelectCategoryFilterUseCase, multiSelectFilterMapper);
  }
}
