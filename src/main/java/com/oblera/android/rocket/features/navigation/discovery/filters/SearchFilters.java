/*
 * Carries the general Filters together with a list of per-category filters as one holder with no
 * setters; the list reference is stored and returned as given, not copied.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import java.util.List;

public class SearchFilters {
  private final Filters filters;
  private final List<CategoryFilter> categoryFilterList;

  public SearchFilters(Filters filters, List<CategoryFilter> categoryFilterList) {
    this.filters = filters;
    this.categoryFilterList = categoryFilterList;
  }

  public Filters getFilters() {
    return filters;
  }

  public List<CategoryFilter> getCategoryFilterList() {
    return categoryFilterList;
  }
}
