/*
 * Reads and writes one category filter through CategoryFiltersAgent. getCategoryFilterById hands
 * back the agent's asynchronous lookup. saveCategoryFilter loads the filter synchronously, sets
 * its selected value and stores it again. A selection equal to the localized any label is stored
 * as the fixed key "metadata.any" rather than as the label text.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.utils.StringsAgent;

import io.reactivex.Single;

import javax.inject.Inject;

public class GetCategoryFilterUseCase extends SingleUseCase {

  private final CategoryFiltersAgent categoryFiltersAgent;
  private final StringsAgent stringsAgent;

  @Inject GetCategoryFilterUseCase(CategoryFiltersAgent categoryFiltersAgent,
      StringsAgent stringsAgent) {
    this.categoryFiltersAgent = categoryFiltersAgent;
    this.stringsAgent = stringsAgent;
  }

  public Single<CategoryFilter> getCategoryFilterById(String categoryFilterId) {
    return categoryFiltersAgent.getCategoryFilterWithValues(categoryFilterId);
  }

  /**
   * Runs on the calling thread because the lookup is synchronous. The id must resolve to a filter,
   * since the returned object is dereferenced directly.
   */
  void saveCategoryFilter(String categoryFilterId, String selectedValue) {
    CategoryFilter categoryFilter =
        categoryFiltersAgent.getCategoryFilterByIdSynchronous(categoryFilterId);
    if (isAnyOptionSelected(selectedValue)) {
      categoryFilter.setSelectedValue("metadata.any");
    } else {
      categoryFilter.setSelectedValue(selectedValue);
    }
    categoryFiltersAgent.saveCategoryFilter(categoryFilter);
  }

  /**
   * Reads the localized string on every call. A null selectedValue gives false, so null is saved
   * as the selection unchanged.
   */
  private boolean isAnyOptionSelected(String selectedValue) {
    String anyValue = stringsAgent.findById(R.string.filters_list_any);
    return anyValue.equals(selectedValue);
  }
}
