/*
 * Builds a NumericRangeFilterPresenter on demand from two use-case providers and fetches both on
 * every get(), so no instance is reused between calls.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.numeric;

import com.oblera.android.rocket.features.navigation.discovery.filters.ReadCategoryFiltersUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.SaveNumericRangeCategoryFilterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NumericRangeFilterPresenter_Factory implements Factory<NumericRangeFilterPresenter> {
  private final Provider<ReadCategoryFiltersUseCase> readCategoryFiltersUseCaseProvider;

  private final Provider<SaveNumericRangeCategoryFilterUseCase> saveNumericRangeCategoryFilterUseCaseProvider;

  public NumericRangeFilterPresenter_Factory(
      Provider<ReadCategoryFiltersUseCase> readCategoryFiltersUseCaseProvider,
      Provider<SaveNumericRangeCategoryFilterUseCase> saveNumericRangeCategoryFilterUseCaseProvider) {
    this.readCategoryFiltersUseCaseProvider = readCategoryFiltersUseCaseProvider;
    this.saveNumericRangeCategoryFilterUseCaseProvider = saveNumericRangeCategoryFilterUseCaseProvider;
  }

  @Override
  public NumericRangeFilterPresenter get() {    return new NumericRangeFilterPresenter(
        readCategoryFiltersUseCaseProvider.get(), saveNumericRangeCategoryFilterUseCaseProvider.get());  }

  /**
   * The static entry point that the component's initialize() uses to wrap the two use-case
   * providers.
   */
  public static Factory<NumericRangeFilterPresenter> create(
      Provider<ReadCategoryFiltersUseCase> readCategoryFiltersUseCaseProvider,
      Provider<SaveNumericRangeCategoryFilterUseCase> saveNumericRangeCategoryFilterUseCaseProvider) {
      return new NumericRangeFilterPresenter_Factory(readCategoryFiltersUseCaseProvider, saveNumericRangeCategoryFilterUseCaseProvider);
  }
}
