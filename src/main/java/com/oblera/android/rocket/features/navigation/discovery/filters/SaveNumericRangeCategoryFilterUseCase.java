/*
 * Changes the selected numeric range of one stored category filter by reading it, changing it and
 * saving it back through CategoryFiltersAgent.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import javax.inject.Inject;

public class SaveNumericRangeCategoryFilterUseCase {

  private final CategoryFiltersAgent categoryFiltersAgent;

  @Inject SaveNumericRangeCategoryFilterUseCase(CategoryFiltersAgent categoryFiltersAgent) {
    this.categoryFiltersAgent = categoryFiltersAgent;
  }

  public void saveFilter(String categoryId, NumericRange selectedRange) {
    // The filter is loaded synchronously so that the range is applied to its current stored state;
    // the save writes back the whole loaded filter, not only the range.
    CategoryFilter filter = categoryFiltersAgent.getCategoryFilterByIdSynchronous(categoryId);
    filter.setSelectedRange(selectedRange);
    categoryFiltersAgent.saveCategoryFilter(filter);
  }
}
