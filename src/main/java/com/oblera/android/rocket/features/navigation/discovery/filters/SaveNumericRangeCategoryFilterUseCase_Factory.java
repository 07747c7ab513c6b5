/*
 * Builds SaveNumericRangeCategoryFilterUseCase for Dagger, and because that constructor is
 * package-private, wiring outside the package gets instances through this class. An instance comes
 * either from get(), which pulls a CategoryFiltersAgent from the provider on each call, or from
 * the static newSaveNumericRangeCategoryFilterUseCase when an agent is already at hand.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveNumericRangeCategoryFilterUseCase_Factory
    implements Factory<SaveNumericRangeCategoryFilterUseCase> {
  private final Provider<CategoryFiltersAgent> categoryFiltersAgentProvider;

  public SaveNumericRangeCategoryFilterUseCase_Factory(
      Provider<CategoryFiltersAgent> categoryFiltersAgentProvider) {
    this.categoryFiltersAgentProvider = categoryFiltersAgentProvider;
  }

  @Override
  public SaveNumericRangeCategoryFilterUseCase get() {
    return new SaveNumericRangeCategoryFilterUseCase(categoryFiltersAgentProvider.get());
  }

  public static Factory<SaveNumericRangeCategoryFilterUseCase> create(
      Provider<CategoryFiltersAgent> categoryFiltersAgentProvider) {
    return new SaveNumericRangeCategoryFilterUseCase_Factory(categoryFiltersAgentProvider);
  }

  /**
   * Skips the provider entirely: the caller supplies the agent directly.
   */
  public static SaveNumericRangeCategoryFilterUseCase newSaveNumericRangeCategoryFilterUseCase(
      CategoryFiltersAgent categoryFiltersAgent) {
    return new SaveNumericRangeCategoryFilterUseCase(categoryFiltersAgent);
  }
}
