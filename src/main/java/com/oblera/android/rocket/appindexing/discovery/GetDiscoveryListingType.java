/*
 * Classifies the current discovery search as a ListingType from the Filters passed through
 * setFilters. Three inputs are checked: whether the query text is empty, and whether the category
 * and region ids resolve through FilterMapper to a default, a top-level or a child entry. These
 * become five booleans, which are looked up in ListingType's table. A null Filters yields NONE.
 */
package com.oblera.android.rocket.appindexing.discovery;

import static com.oblera.android.rocket.appindexing.discovery.ListingType.NONE;
import static com.oblera.android.rocket.appindexing.discovery.ListingType.valueOf;
import static com.oblera.android.rocket.utils.StringUtils.isNullOrEmpty;

import com.oblera.android.rocket.appindexing.discovery.ListingType.ListingTypeWrapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.Filters;

import javax.inject.Inject;

class GetDiscoveryListingType {
  private Filters filters;
  private FilterMapper filterMapper;

  @Inject GetDiscoveryListingType(FilterMapper filterMapper) {
    this.filterMapper = filterMapper;
  }

  void setFilters(Filters filters) {
    this.filters = filters;
  }

  ListingType getListingType() {
    if (filters == null) {
      return NONE;
    }

    String queryText = filters.getQueryText();
    String categoryId = filters.getCategoryId();
    String regionId = filters.getRegionId();

    boolean isQueryNullOrEmpty = isNullOrEmpty(queryText);
    boolean isCategoryNullOrDefault = isNullOrDefaultCategory(categoryId);
    // Both category flags are never false together, and the same holds for the area flags. That
    // leaves three states for each, so with the query flag every result is one of the 18 keys in
    // ListingType.mapper.
    boolean isSubCategoryNullOrDefault = isNullOrDefaultSubCategory(categoryId);
    boolean isAreaNullOrDefault = isNullOrDefaultArea(regionId);
    boolean isSubAreaNullOrDefault = isNullOrDefaultSubArea(regionId);

    // Uses ListingType's wrapper overload of valueOf, not the enum's name lookup. Arguments follow
    // the wrapper's order: query, area, subarea, category, subcategory.
    return valueOf(new ListingTypeWrapper(isQueryNullOrEmpty, isAreaNullOrDefault,
        isSubAreaNullOrDefault, isCategoryNullOrDefault,
        isSubCategoryNullOrDefault));
  }

  @SuppressWarnings("SimplifiableIfStatement") boolean isNullOrDefaultCategory(String categoryId) {
    // A category whose parent is a real category counts as a subcategory, so this returns true and
    // the category flag stays set.
    if (!isNullOrDefaultSubCategory(categoryId)) {
      return true;
    }
    return isNullOrEmpty(categoryId) || categoryId.equals("ALL_CATEGORIES");
  }

  boolean isNullOrDefaultSubCategory(String categoryId) {
    // Returns false only when the category's parent has an id that is neither empty nor
    // ALL_CATEGORIES; a NullPointerException anywhere in the lookup chain counts as true.
    try {
      String parentCategoryId = filterMapper.getCategoryById(categoryId)
          .getParentCategory()
          .getId();
      return isNullOrEmpty(parentCategoryId) || parentCategoryId.equals("ALL_CATEGORIES");
    } catch (NullPointerException e) {
      return true;
    }
  }

  @SuppressWarnings("SimplifiableIfStatement") boolean isNullOrDefaultArea(String regionId) {
    if (!isNullOrDefaultSubArea(regionId)) {
      return true;
    }
    // Unlike the category check, this compares the mapped region's own id with ALL_REGIONS, not
    // the raw regionId.
    return isNullOrEmpty(regionId) || filterMapper.getRegionById(regionId).getId().equals("ALL_REGIONS");
  }

  boolean isNullOrDefaultSubArea(String regionId) {
    try {
      String parentRegionId = filterMapper.getRegionById(regionId)
          .getParentRegion()
          .getId();
      return isNullOrEmpty(parentRegionId) || parentRegionId.equals("ALL_REGIONS");
    } catch (NullPointerException e) {
      return true;
    }
  }
}
