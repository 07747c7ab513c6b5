/*
 * Supplies SaveMultiSelectCategoryFilterUseCase instances for injection. get() creates a new use
 * case from the providers' current CategoryFiltersAgent and StringsAgent on each call, while the
 * static create and new helpers wrap providers or build directly from agents that are already
 * resolved.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multi;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.utils.StringsAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveMultiSelectCategoryFilterUseCase_Factory implements Factory<SaveMultiSelectCategoryFilterUseCase> {
  private final Provider<CategoryFiltersAgent> categoryFiltersAgentProvider;

  private final Provider<StringsAgent> stringsAgentProvider;

  public SaveMultiSelectCategoryFilterUseCase_Factory(
      Provider<CategoryFiltersAgent> categoryFiltersAgentProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    this.categoryFiltersAgentProvider = categoryFiltersAgentProvider;
    this.stringsAgentProvider = stringsAgentProvider;
  }

  @Override
  public SaveMultiSelectCategoryFilterUseCase get() {
    // Providers are queried in constructor order, the filters agent first and the strings agent
    // second.
    return new SaveMultiSelectCategoryFilterUseCase(categoryFiltersAgentProvider.get(), stringsAgentProvider.get());
  }

  public static Factory<SaveMultiSelectCategoryFilterUseCase> create(
      Provider<CategoryFiltersAgent> categoryFiltersAgentProvider,
      Provider<StringsAgent> stringsAgentProvider) {
    // Only stores the providers, which are not queried until get().
    return new SaveMultiSelectCategoryFilterUseCase_Factory(categoryFiltersAgentProvider, stringsAgentProvider);
  }

  public static SaveMultiSelectCategoryFilterUseCase newSaveMultiSelectCategoryFilterUseCase(
      CategoryFiltersAgent categoryFiltersAgent, StringsAgent stringsAgent) {
    return new SaveMultiSelectCategoryFilterUseCase(categoryFiltersAgent, stringsAgent);
  }
}
