/*
 * Singleton that loads category filters from the network into the shared in-memory store, then
 * serves single filters back from that store. getCategoryFilters has to succeed first, because
 * getCategoryFilterWithValues reads only from memory. For hierarchical filters it then fetches
 * values from the network, keyed on the parent filter's selected value.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical.HierarchicalUtils;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CategoryFiltersNetworkDataSource {

  private final CategoryFiltersContract.Network categoryFiltersNetwork;
  private final CategoryFiltersContract.InMemory categoryFiltersInMemory;

  @Inject
  CategoryFiltersNetworkDataSource(
      CategoryFiltersContract.Network categoryFiltersNetwork,
      CategoryFiltersContract.InMemory categoryFiltersInMemory) {
    this.categoryFiltersNetwork = categoryFiltersNetwork;
    this.categoryFiltersInMemory = categoryFiltersInMemory;
  }

  /**
   * On success the list is stored under the category id. On failure the whole store is cleared,
   * and the error still reaches the subscriber.
   */
  Single<List<CategoryFilter>> getCategoryFilters(String categoryId) {
    return categoryFiltersNetwork.getAllById(categoryId)
        .doOnSuccess(
            categoryFilters -> categoryFiltersInMemory.putAllByCategory(categoryId, categoryFilters))
        .doOnError(throwable -> categoryFiltersInMemory.clear());
  }


  /**
   * Non-hierarchical filters are returned as stored; only hierarchical ones trigger a further
   * network call.
   */
  Single<CategoryFilter> getCategoryFilterWithValues(String categoryId) {
    return categoryFiltersInMemory.get(categoryId)
        .flatMap(categoryFilter -> getCategoryFilter(categoryId, categoryFilter));
  }


  private Single<CategoryFilter> getCategoryFilter(String categoryId, CategoryFilter categoryFilter) {
    if(HierarchicalUtils.isHierarchicalFilter(categoryFilter.getType())) {
      return getCategoryFilterMap(categoryId, categoryFilter);
    }

    return Single.just(categoryFilter);
  }

  /**
   * Sends categoryId as the filter id and the parent's selected value as the parent. It then sets
   * the fetched values on the same filter object the store emitted and returns it.
   */
  private Single<CategoryFilter> getCategoryFilterMap(String categoryId, CategoryFilter categoryFilter) {
    String parentCategoryFilterId = categoryFilter.getParentId();
    // Reads the parent synchronously, so the parent filter must already be in memory under its id.
    String selectedValue = categoryFiltersInMemory.getSync(parentCategoryFilterId).getSelectedValue();
    return getFilterValues(categoryId, selectedValue)
        .map(values -> {
          categoryFilter.setValues(values);
          return categoryFilter;
        });
  }

  private Single<List<Value>> getFilterValues(String categoryId, String parentCategoryFilterId) {
    return categoryFiltersNetwork.getValuesByFilter(categoryId, parentCategoryFilterId);
  }

}
