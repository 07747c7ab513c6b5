/*
 * Caches category filters in plain HashMaps: filters by id, the category they were loaded for, and
 * hierarchical value caretakers by parent id. putAllByCategory replaces the whole cache with one
 * category's filters, so isCached is true for at most that category. put adds or replaces a single
 * filter without touching the category key.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.features.navigation.discovery.filters.hierarchical.HierarchicalValueCareTaker;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CategoryFiltersInMemory implements CategoryFiltersContract.InMemory {

  private final Map<String, CategoryFilter> categoryFiltersMap;
  /**
   * Maps the loaded category id to categoryFiltersMap itself, not a copy, so later put calls also
   * appear under that category.
   */
  private final Map<String, Map<String, CategoryFilter>> categoryFiltersByCategoryMap;
  private final Map<String, HierarchicalValueCareTaker> hierarchicalValueCareTakerMap;

  @Inject public CategoryFiltersInMemory() {
    categoryFiltersMap = new HashMap<>();
    categoryFiltersByCategoryMap = new HashMap<>();
    hierarchicalValueCareTakerMap = new HashMap<>();
  }

  @Override public Single<List<CategoryFilter>> getAll() {
    // The copy is taken when the Single is subscribed, not when getAll is called, so it includes
    // puts made in between.
    return Single.fromCallable(() -> new ArrayList<>(categoryFiltersMap.values()));
  }

  @Override public List<CategoryFilter> getAllSync() {
    return new ArrayList<>(categoryFiltersMap.values());
  }

  @Override public Single<CategoryFilter> get(final String filterId) {
    // A missing id makes the map return null, which RxJava 2 turns into a NullPointerException
    // error instead of a value.
    return Single.fromCallable(() -> categoryFiltersMap.get(filterId));
  }

  @Override public CategoryFilter getSync(final String filterId) {
    return categoryFiltersMap.get(filterId);
  }

  @Override public void putAllByCategory(String categoryId, List<CategoryFilter> categoryFilter) {
    // Clearing first also drops every hierarchical caretaker; e.g. loading category B after A
    // leaves only B cached, with no caretakers.
    clear();
    for (CategoryFilter filter : categoryFilter) {
      categoryFiltersMap.put(filter.getFilterId(), filter);
    }
    categoryFiltersByCategoryMap.put(categoryId, categoryFiltersMap);
  }

  @Override public void put(final String filterId, final CategoryFilter filter) {
    categoryFiltersMap.put(filterId, filter);
  }

  @Override public void clear() {
    if (!categoryFiltersMap.isEmpty()) {
      categoryFiltersMap.clear();
    }
    if (!categoryFiltersByCategoryMap.isEmpty()) {
      categoryFiltersByCategoryMap.clear();
    }
    if (!hierarchicalValueCareTakerMap.isEmpty()) {
      hierarchicalValueCareTakerMap.clear();
    }
  }

  @Override public boolean isCached(final String categoryId) {
    return categoryFiltersByCategoryMap.containsKey(categoryId);
  }

  @Override public void storeHierarchicalCareTaker(final String parentId,
      final HierarchicalValueCareTaker careTaker) {
    hierarchicalValueCareTakerMap.put(parentId, careTaker);
  }

  @Override public HierarchicalValueCareTaker getHierarchicalCareTaker(final String parentId) {
    return hierarchicalValueCareTakerMap.get(parentId);
  }
}
