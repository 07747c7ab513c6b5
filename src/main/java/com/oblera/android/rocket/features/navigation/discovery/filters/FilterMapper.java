/*
 * Turns stored filter keys, ids and slugs into sort order, category and region objects by asking
 * injected agents. Category and region lookups replace a miss with a placeholder: ALL_CATEGORIES
 * or ALL_REGIONS, titled with a localized string from StringsAgent.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrder;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterAgent;
import com.oblera.android.rocket.rest.model.ads.Region;
import com.oblera.android.rocket.utils.StringsAgent;

import java.util.Map;

import javax.inject.Inject;

/**
 * This class is responsible to get a filter from a value.
 */
public class FilterMapper {

  private final SortOrderFilterAgent sortOrderFilterAgent;
  private final CategoriesAgent categoriesAgent;
  private final RegionsAgent regionsAgent;
  private final StringsAgent stringsAgent;

  @Inject
  FilterMapper(SortOrderFilterAgent sortOrderFilterAgent, CategoriesAgent categoriesAgent,
      RegionsAgent regionAgent, StringsAgent stringsAgent) {
    this.sortOrderFilterAgent = sortOrderFilterAgent;
    this.categoriesAgent = categoriesAgent;
    this.regionsAgent = regionAgent;
    this.stringsAgent = stringsAgent;
  }

  /**
   * Passed straight through with no fallback here, unlike the category and region lookups.
   */
  public SortOrder getSortOrderByKey(String key) {
    return sortOrderFilterAgent.getSortOrderByKey(key);
  }

  public Category getCategoryById(String id) {
    // Offline lookup only; a null result, for example for an unknown id, becomes the
    // all-categories placeholder.
    Category category = categoriesAgent.getCategoryByIdOffline(id);
    if (category == null) {
      return getAllCategories();
    }
    return category;
  }

  public Category getCategoryBySlug(String query) {
    Category category = categoriesAgent.getCategoryBySlugOffline(query);
    if (category == null) {
      return getAllCategories();
    }
    return category;
  }

  /**
   * Returned as the agent gives it, with no copy made here.
   */
  public Map<String, Region> getRegions() {
    return regionsAgent.getRegionHashMap();
  }

  public Region getRegionById(String regionId) {
    // A non-null match is returned; on a miss the all-regions placeholder is returned instead.
    return regionsAgent.getRegionByKey(regionId) != null ? regionsAgent.getRegionByKey(regionId)
        : getAllRegionsByCountry();
  }

  private Category getAllCategories() {
    String title = stringsAgent.findById(R.string.all_categories);
    // A new placeholder is made on each miss, with fixed id ALL_CATEGORIES, the localized title
    // and null as the third argument.
    return new Category("ALL_CATEGORIES", title, null);
  }

  private Region getAllRegionsByCountry() {
    String allRegions = stringsAgent.findById(R.string.all_regions);
    // A new placeholder is made on each miss, with fixed key ALL_REGIONS and the localized title.
    return new Region("ALL_REGIONS", allRegions);
  }

  public Region getRegionBySlug(String slug) {
    Region region = regionsAgent.getRegionBySlug(slug);
    if (region == null) {
      return getAllRegionsByCountry();
    }
    return region;
  }
}
