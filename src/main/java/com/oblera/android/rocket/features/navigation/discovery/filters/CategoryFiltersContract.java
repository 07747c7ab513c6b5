/*
 * Groups the two interfaces behind category filters: one fetches filters and their values
 * remotely, the other is the in-memory cache the agent reads from.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical.HierarchicalValueCareTaker;

import io.reactivex.Single;

import java.util.List;

public interface CategoryFiltersContract {

  /**
   * Values for a filter are fetched from a URL supplied by the caller.
   */
  interface Network {
    Single<List<CategoryFilter>> getAllById(String categoryId);
    Single<List<Value>> getValuesByFilter(String filterId, String valuesUrl);
  }

  /**
   * Offers both Single-returning and synchronous reads over the same store, plus caretakers keyed
   * by parent id.
   */
  interface InMemory {
    Single<List<CategoryFilter>> getAll();

    List<CategoryFilter> getAllSync();

    Single<CategoryFilter> get(String filterId);

    CategoryFilter getSync(String filterId);

    void put(String filterId, CategoryFilter filter);

    boolean isCached(String categoryId);

    void putAllByCategory(String categoryId, List<CategoryFilter> categoryFilter);

    void clear();

    void storeHierarchicalCareTaker(String parentId, HierarchicalValueCareTaker careTaker);

    HierarchicalValueCareTaker getHierarchicalCareTaker(String parentId);
  }
}
