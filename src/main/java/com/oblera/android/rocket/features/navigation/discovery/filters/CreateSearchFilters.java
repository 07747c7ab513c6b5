/*
 * Combines the general filters with the current category filters into one SearchFilters value.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import java.util.List;

import javax.inject.Inject;

public class CreateSearchFilters {

  private final FiltersAgent filtersAgent;
  private final CategoryFiltersAgent categoryFiltersAgent;

  @Inject
  public CreateSearchFilters(
      FiltersAgent filtersAgent,
      CategoryFiltersAgent categoryFiltersAgent) {
    this.filtersAgent = filtersAgent;
    this.categoryFiltersAgent = categoryFiltersAgent;
  }

  /**
   * Both reads run synchronously, one after the other, so the result reflects the agents' state at
   * the moment of the call.
   */
  public SearchFilters getSearchFilters() {
    Filters filters = filtersAgent.getFilters();
    List<CategoryFilter> categoryFilters = categoryFiltersAgent.getCategoryFiltersSynchronous();
    return new SearchFilters(filters, categoryFilters);
  }
}
