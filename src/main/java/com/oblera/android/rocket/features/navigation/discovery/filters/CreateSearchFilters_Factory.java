/*
 * Dagger factory that builds CreateSearchFilters from providers of the two filter agents.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateSearchFilters_Factory implements Factory<CreateSearchFilters> {
  private final Provider<FiltersAgent> filtersAgentProvider;

  private final Provider<CategoryFiltersAgent> categoryFiltersAgentProvider;

  public CreateSearchFilters_Factory(
      Provider<FiltersAgent> filtersAgentProvider,
      Provider<CategoryFiltersAgent> categoryFiltersAgentProvider) {
    this.filtersAgentProvider = filtersAgentProvider;
    this.categoryFiltersAgentProvider = categoryFiltersAgentProvider;
  }

  /**
   * Each call resolves both agents and returns a new CreateSearchFilters. Whether the agents are
   * shared between calls depends on their providers.
   */
  @Override
  public CreateSearchFilters get() {
    return new CreateSearchFilters(filtersAgentProvider.get(), categoryFiltersAgentProvider.get());
  }

  /**
   * Only stores the providers, so no agent is created until get is called.
   */
  public static Factory<CreateSearchFilters> create(
      Provider<FiltersAgent> filtersAgentProvider,
      Provider<CategoryFiltersAgent> categoryFiltersAgentProvider) {
    return new CreateSearchFilters_Factory(filtersAgentProvider, categoryFiltersAgentProvider);
  }
}
