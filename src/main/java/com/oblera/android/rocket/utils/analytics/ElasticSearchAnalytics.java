/*
 * Captures one search's parameters and writes them out as analytics properties in two shapes: a
 * Segment Properties object and a plain map. The Builder collects raw values, and the private
 * constructor normalises them once. A null query or category becomes an empty string, a missing
 * sort order becomes the default, the source is derived from the query, and the region id is
 * resolved to an English name through the DataManager region map. Both output methods then copy
 * the stored fields; only the map form also carries the user id and price bounds.
 */
package com.oblera.android.rocket.utils.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.rest.model.ads.Region;
import com.segment.analytics.Properties;

import java.util.Map;

/**
 * Elasticsearch context for analytics. Use the builder to create a new instance.
 */
public class ElasticSearchAnalytics implements IPropertiesAnalytics {
  /**
   * Keys declared without private are visible to the whole package, so other classes in this
   * package can read the same property names.
   */
  static final String ELASTIC_SEARCH_QUERY = "query";
  static final String ELASTIC_SEARCH_NUM_SEARCH_RESULTS = "numResults";
  static final String ELASTIC_SEARCH_SOURCE = "source";
  static final String ELASTIC_SEARCH_CATEGORY = "categoryId";
  private static final String ELASTIC_SEARCH_CATEGORY_NAME = "categoryName";
  private static final String ELASTIC_SEARCH_CATEGORY_SELECTION_SOURCE = "categorySelectionSource";
  static final String ELASTIC_SEARCH_SORTING = "sorting";
  static final String ELASTIC_SEARCH_LOCATION_REGION_ID = "locationRegionId";
  private static final String ELASTIC_SEARCH_LOCATION_REGION_NAME = "locationRegionName";
  static final String ELASTIC_SEARCH_USER_ID = "userId";
  static final String ELASTIC_SEARCH_MIN_PRICE = "minPrice";
  static final String ELASTIC_SEARCH_MAX_PRICE = "maxPrice";

  @Nullable private String mQuery;
  @Nullable private String mCategoryId;
  @Nullable private String mCategoryName;
  @Nullable private String mCategorySelectionSource;
  @Nullable private String mRegionId;
  @Nullable private String mRegionName;
  private int mNumSearchResults;
  @NonNull private String mSource;
  private String userId;
  @NonNull private String sortOrder;
  @Nullable private String minPrice;
  @Nullable private String maxPrice;

  private ElasticSearchAnalytics(
      @Nullable String query, @Nullable String categoryId, @Nullable String categoryName,
      @Nullable String categorySelectionSource, @Nullable String sortOrder,
      @Nullable String region, int numSearchResults, String userId, String minPrice, String maxPrice) {
    mQuery = query == null ? "" : query;
    // Uses the original argument, not mQuery: a null or "" query gives "Recommendation", and any
    // other text, even whitespace, gives "Search".
    mSource = (TextUtils.isEmpty(query)) ? AnalyticConstants.SOURCE_RECOMMENDATION : AnalyticConstants.SOURCE_SEARCH;

    mCategoryId = categoryId == null ? "" : categoryId;
    // Category name and selection source are kept as given and may be null.
    mCategoryName = categoryName;
    mCategorySelectionSource = categorySelectionSource;

    // An unset sort order is replaced by Constants.getDefaultSortOrder() here at construction, not
    // when properties are sent.
    this.sortOrder = sortOrder == null ? Constants.getDefaultSortOrder() : sortOrder;

    if (region == null) region = "";
    String regionName = "";
    // The name is looked up only for a non-empty id that is present in the region map; otherwise
    // it stays "". For example, an id missing from the map is reported with its id and an empty
    // name. The map is fetched up to three times, and its entries are cast to Region.
    if (!region.equals("") && DataManager.getRegionMap() != null
        && DataManager.getRegionMap().get(region) != null) {
      regionName = ((Region) DataManager.getRegionMap().get(region)).getEngName();
    }
    mRegionId = region;
    mRegionName = regionName;

    mNumSearchResults = numSearchResults;
    this.userId = userId;
    this.minPrice = minPrice;
    this.maxPrice = maxPrice;
  }

  /**
   * The Segment output writes nine fields and leaves out userId, minPrice and maxPrice. A null
   * category name or selection source is passed through as null.
   */
  @NonNull @Override public Properties toSegmentProperties(@NonNull Properties prop) {
    return prop
        .putValue(ELASTIC_SEARCH_QUERY, mQuery)
        .putValue(ELASTIC_SEARCH_NUM_SEARCH_RESULTS, mNumSearchResults)
        .putValue(ELASTIC_SEARCH_CATEGORY, mCategoryId)
        .putValue(ELASTIC_SEARCH_CATEGORY_NAME, mCategoryName)
        .putValue(ELASTIC_SEARCH_SORTING, sortOrder)
        .putValue(ELASTIC_SEARCH_LOCATION_REGION_ID, mRegionId)
        .putValue(ELASTIC_SEARCH_LOCATION_REGION_NAME, mRegionName)
        .putValue(ELASTIC_SEARCH_CATEGORY_SELECTION_SOURCE, mCategorySelectionSource)
        .putValue(ELASTIC_SEARCH_SOURCE, mSource);
  }

  @NonNull @Override public Map<String, Object> toPulseProperties(@NonNull Map<String, Object> prop) {
    // Mutates and returns the caller's map, adding twelve keys: the nine Segment fields plus
    // userId and both price bounds, any of which may be null.
    prop.put(ELASTIC_SEARCH_QUERY, mQuery);
    prop.put(ELASTIC_SEARCH_NUM_SEARCH_RESULTS, mNumSearchResults);
    prop.put(ELASTIC_SEARCH_CATEGORY, mCategoryId);
    prop.put(ELASTIC_SEARCH_CATEGORY_NAME, mCategoryName);
    prop.put(ELASTIC_SEARCH_SORTING, sortOrder);
    prop.put(ELASTIC_SEARCH_LOCATION_REGION_ID, mRegionId);
    prop.put(ELASTIC_SEARCH_LOCATION_REGION_NAME, mRegionName);
    prop.put(ELASTIC_SEARCH_CATEGORY_SELECTION_SOURCE, mCategorySelectionSource);
    prop.put(ELASTIC_SEARCH_SOURCE, mSource);
    prop.put(ELASTIC_SEARCH_USER_ID, userId);
    prop.put(ELASTIC_SEARCH_MIN_PRICE, minPrice);
    prop.put(ELASTIC_SEARCH_MAX_PRICE, maxPrice);
    return prop;
  }

  /**
   * Each setter returns the builder for chaining. Anything not set stays null, or 0 for the result
   * count, and the constructor applies its defaults.
   */
  public static class Builder {
    public Builder setQuery(String query) {
      this.query = query;
      return this;
    }

    public Builder setCategoryId(String categoryId) {
      this.categoryId = categoryId;
      return this;
    }

    public Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    public Builder setCategorySelectionSource(String categorySelectionSource) {
      this.categorySelectionSource = categorySelectionSource;
      return this;
    }

    public Builder setCategoryName(String categoryName) {
      this.categoryName = categoryName;
      return this;
    }

    public Builder setSortOrder(String sortOrder) {
      this.sortOrder = sortOrder;
      return this;
    }

    public Builder setRegion(String region) {
      this.region = region;
      return this;
    }

    /**
     * Stored as the number of results in both outputs.
     */
    public Builder setTotalCount(int totalCount) {
      this.totalCount = totalCount;
      return this;
    }

    public Builder setMinPrice(String minPrice) {
      this.minPrice = minPrice;
      return this;
    }

    public Builder setMaxPrice(String maxPrice) {
      this.maxPrice = maxPrice;
      return this;
    }

    private String query;
    private String categoryId;
    private String userId;
    private String categoryName;
    private String categorySelectionSource;
    private String sortOrder;
    private String region;
    private int totalCount;
    private String minPrice;
    private String maxPrice;

    /**
     * The arguments are positional and mostly Strings, so their order must match the
     * constructor's. Each call creates a new instance from the builder's current values.
     */
    public ElasticSearchAnalytics build() {
      return new ElasticSearchAnalytics(
          query, categoryId, categoryName, categorySelectionSource, sortOrder, region,
          totalCount, userId, minPrice, maxPrice);
    }
  }
}
