/*
 * Wraps a CategoryFiltersContract.InMemory implementation and forwards each call one to one,
 * giving the agent package-private access to the cache. It is marked @Singleton, so a component
 * that scopes it hands the same wrapper, and through it the same cache, to every user.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical.HierarchicalValueCareTaker;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CategoryFiltersInMemoryDataSource {

  private final CategoryFiltersContract.InMemory categoryFiltersInMemory;

  /**
   * Receives the cache implementation by injection; the wrapper keeps no state of its own.
   */
  @Inject CategoryFiltersInMemoryDataSource(
      final CategoryFiltersContract.InMemory categoryFiltersInMemory) {
    this.categoryFiltersInMemory = categoryFiltersInMemory;
  }

  Single<List<CategoryFilter>> getCategoryFilters() {
    return categoryFiltersInMemory.getAll();
  }

  List<CategoryFilter> getCategoryFiltersSync() {
    return categoryFiltersInMemory.getAllSync();
  }

  Single<CategoryFilter> getCategoryFilter(String filterId) {
    return categoryFiltersInMemory.get(filterId);
  }

  CategoryFilter getCategoryFilterSync(String filterId) {
    return categoryFiltersInMemory.getSync(filterId);
  }

  void setCategoryFilter(String filterId, CategoryFilter filter) {
    categoryFiltersInMemory.put(filterId, filter);
  }

  /**
   * Answers for a category id, since the filters returned by the getters carry no category; the
   * agent checks this before reading.
   */
  boolean isCached(String categoryId) {
    return categoryFiltersInMemory.isCached(categoryId);
  }

  void storeHierarchicalValue(String parentId, HierarchicalValueCareTaker careTaker) {
    categoryFiltersInMemory.storeHierarchicalCareTaker(parentId, careTaker);
  }

  HierarchicalValueCareTaker getHierarchicalValue(String parentId) {
    return categoryFiltersInMemory.getHierarchicalCareTaker(parentId);
  }
}
