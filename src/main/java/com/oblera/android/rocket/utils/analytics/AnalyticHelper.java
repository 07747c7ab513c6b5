/*
 * Flattens search filter objects into readable strings of name-value pairs for analytics. Every
 * method returns an empty string, not null, when given null or empty input. The static methods are
 * independent of each other: numeric ranges become "name: min-max", value lists and category
 * filters become comma-separated lists, and a Filters object becomes a run of key-value fragments.
 */
package com.oblera.android.rocket.utils.analytics;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.Filters;
import com.oblera.android.rocket.features.navigation.discovery.filters.NumericRange;
import com.oblera.android.rocket.features.navigation.discovery.filters.Value;
import com.oblera.android.rocket.utils.StringUtils;

import java.util.List;

public class AnalyticHelper {
  private static final String NAME_VALUES_SEPARATOR = ": ";
  private static final String CATEGORY_FILTERS_SEPARATOR = ", ";

  /**
   * Each key starts with a space, so filtersToString output begins with a space, for example "
   * categoryId: 5 queryText: bike".
   */
  private static final String KEY_CATEGORY = " categoryId: ";
  private static final String KEY_REGION = " regionId: ";
  private static final String KEY_SORT_ORDER = " sortOrderKey: ";
  private static final String KEY_LOCATION_RADIUS = " locationRadius: ";
  private static final String KEY_QUERY = " queryText: ";

  @NonNull public static String numericToString(String name, NumericRange numericRange) {
    if (numericRange == null) return "";
    // For name "price" with min 10 and max 50 this gives "price: 10-50". Min and max are
    // concatenated as returned, with no check that min is below max.
    return name + NAME_VALUES_SEPARATOR + numericRange.getMin() + "-" + numericRange.getMax();
  }

  @NonNull public static String valueListToString(String name, List<Value> list) {
    if (list == null || list.size() == 0) return "";
    StringBuilder sb = new StringBuilder();
    sb.append(name).append(NAME_VALUES_SEPARATOR);
    // The index runs from 1 so that the separator is skipped after the last item: the values red
    // and blue give "color: red, blue".
    for (int i = 1; i <= list.size(); i++) {
      sb.append(list.get(i - 1).value());
      if (i < list.size()) sb.append(CATEGORY_FILTERS_SEPARATOR);
    }
    return sb.toString();
  }

  @NonNull public static String categoryFiltersToString(List<CategoryFilter> list) {
    if (list == null || list.size() == 0) return "";
    StringBuilder sb = new StringBuilder();
    for (int i = 1; i <= list.size(); i++) {
      // Each filter is appended through String.valueOf, so the text is whatever
      // CategoryFilter.toString returns, and a null element becomes "null".
      sb.append(list.get(i - 1));
      if (i < list.size()) sb.append(CATEGORY_FILTERS_SEPARATOR);
    }
    return sb.toString();
  }

  @NonNull public static String filtersToString(Filters filters) {
    if (filters == null) return "";
    // Fragments are appended in a fixed order: category, sort order, query, location radius, then
    // region. Absent or empty fields are skipped, so a Filters with none of them set yields "".
    StringBuilder sb = new StringBuilder();
    if (!StringUtils.isNullOrEmpty(filters.getCategoryId())) {
      sb.append(KEY_CATEGORY).append(filters.getCategoryId());
    }
    if (!StringUtils.isNullOrEmpty(filters.getSortOrderKey())) {
      sb.append(KEY_SORT_ORDER).append(filters.getSortOrderKey());
    }
    if (!StringUtils.isNullOrEmpty(filters.getQueryText())) {
      sb.append(KEY_QUERY).append(filters.getQueryText());
    }
    if (filters.getLocationWithRadius() != null) {
      sb.append(KEY_LOCATION_RADIUS).append(filters.getLocationWithRadius().toJsonObject());
    }
    if (!StringUtils.isNullOrEmpty(filters.getRegionId())) {
      sb.append(KEY_REGION).append(filters.getRegionId());
    }
    return sb.toString();
  }
}
