/*
 * Gives callers one place to load and update category filters, choosing between a network source
 * and an in-memory cache. A category's filter list comes from memory once that category is cached
 * and from the network otherwise. Single-filter lookups and saves go straight to the memory
 * source, while getCategoryFilterWithValues always goes to the network. It also keeps hierarchical
 * value caretakers per parent id in the same memory source.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical.HierarchicalValueCareTaker;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class CategoryFiltersAgent {

  private final CategoryFiltersInMemoryDataSource categoryFiltersInMemoryDataSource;
  private final CategoryFiltersNetworkDataSource categoryFiltersNetworkDataSource;

  @Inject public CategoryFiltersAgent(CategoryFiltersNetworkDataSource categoryFiltersNetworkDataSource,
      CategoryFiltersInMemoryDataSource categoryFiltersInMemoryDataSource) {
    this.categoryFiltersInMemoryDataSource = categoryFiltersInMemoryDataSource;
    this.categoryFiltersNetworkDataSource = categoryFiltersNetworkDataSource;
  }

  public Single<List<CategoryFilter>> getCategoryFilters(String categoryId) {
    // CategoryFiltersInMemory keeps one category at a time, so a cache hit returns every stored
    // filter without filtering by categoryId. Whether a network result fills the cache depends on
    // the network source.
    if (!categoryFiltersInMemoryDataSource.isCached(categoryId)) {
      return categoryFiltersNetworkDataSource.getCategoryFilters(categoryId);
    } else {
      return categoryFiltersInMemoryDataSource.getCategoryFilters();
    }
  }

  public List<CategoryFilter> getCategoryFiltersSynchronous() {
    return categoryFiltersInMemoryDataSource.getCategoryFiltersSync();
  }

  public Single<CategoryFilter> getCategoryFilterById(String filterId) {
    return categoryFiltersInMemoryDataSource.getCategoryFilter(filterId);
  }

  public Single<CategoryFilter> getCategoryFilterWithValues(String filterId) {
    return categoryFiltersNetworkDataSource.getCategoryFilterWithValues(filterId);
  }

  @NonNull public CategoryFilter getCategoryFilterByIdSynchronous(String filterId) {
    return categoryFiltersInMemoryDataSource.getCategoryFilterSync(filterId);
  }

  /**
   * Stores the filter under its own id, replacing any earlier entry with that id.
   */
  public void saveCategoryFilter(CategoryFilter categoryFilter) {
    categoryFiltersInMemoryDataSource.setCategoryFilter(categoryFilter.getFilterId(), categoryFilter);
  }

  void saveHierarchicalParentValue(String parentId, HierarchicalValueCareTaker careTaker) {
    categoryFiltersInMemoryDataSource.storeHierarchicalValue(parentId, careTaker);
  }

  HierarchicalValueCareTaker getHierarchicalParentValue(String parentId) {
    return categoryFiltersInMemoryDataSource.getHierarchicalValue(parentId);
  }
}
