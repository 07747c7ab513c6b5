/*
 * Maps five booleans describing a discovery search onto one of the listing kinds. Each named
 * wrapper below fixes one combination of query, area, subarea, category and subcategory flags, and
 * the static block fills mapper with 18 wrapper-to-constant pairs. valueOf finds a constant by
 * looking up an equal wrapper, which works because ListingTypeWrapper defines equals and hashCode
 * over all five flags. NONE has no entry, so valueOf never returns it.
 */
package com.oblera.android.rocket.appindexing.discovery;

import java.util.HashMap;
import java.util.Map;

/**
 * This enum contains all the possible types of discovery queries
 */
enum ListingType {
  HOMEPAGE, KEYWORD, KEYWORD_CATEGORY, KEYWORD_SUBCATEGORY, KEYWORD_AREA, KEYWORD_AREA_CATEGORY,
  KEYWORD_AREA_SUBCATEGORY, KEYWORD_SUBAREA, KEYWORD_SUBAREA_CATEGORY, KEYWORD_SUBAREA_SUBCATEGORY,
  CATEGORY, SUBCATEGORY, AREA, AREA_CATEGORY, AREA_SUBCATEGORY, SUBAREA, SUBAREA_CATEGORY,
  SUBAREA_SUBCATEGORY, NONE;

  /**
   * Flags follow constructor order: query, area, subarea, category, subcategory, where true means
   * empty or default. All true describes a search with nothing chosen.
   */
  private static ListingTypeWrapper homePage =
      new ListingTypeWrapper(true, true, true, true, true);
  private static ListingTypeWrapper keyword =
      new ListingTypeWrapper(false, true, true, true, true);
  private static ListingTypeWrapper keywordCategory =
      new ListingTypeWrapper(false, true, true, false, true);
  private static ListingTypeWrapper keywordSubCategory =
      new ListingTypeWrapper(false, true, true, true, false);
  private static ListingTypeWrapper keywordArea =
      new ListingTypeWrapper(false, false, true, true, true);
  private static ListingTypeWrapper keywordAreaCategory =
      new ListingTypeWrapper(false, false, true, false, true);
  private static ListingTypeWrapper keywordAreaSubCategory =
      new ListingTypeWrapper(false, false, true, true, false);
  /**
   * In the subarea rows the area flag is true and the subarea flag false, so the table never has
   * area and subarea both false.
   */
  private static ListingTypeWrapper keywordSubArea =
      new ListingTypeWrapper(false, true, false, true, true);
  private static ListingTypeWrapper keywordSubAreaCategory =
      new ListingTypeWrapper(false, true, false, false, true);
  private static ListingTypeWrapper keywordSubAreaSubCategory =
      new ListingTypeWrapper(false, true, false, true, false);

  private static ListingTypeWrapper category =
      new ListingTypeWrapper(true, true, true, false, true);
  private static ListingTypeWrapper subCategory =
      new ListingTypeWrapper(true, true, true, true, false);
  private static ListingTypeWrapper area =
      new ListingTypeWrapper(true, false, true, true, true);
  private static ListingTypeWrapper areaCategory =
      new ListingTypeWrapper(true, false, true, false, true);
  private static ListingTypeWrapper areaSubCategory =
      new ListingTypeWrapper(true, false, true, true, false);
  private static ListingTypeWrapper subArea =
      new ListingTypeWrapper(true, true, false, true, true);
  private static ListingTypeWrapper subAreaCategory =
      new ListingTypeWrapper(true, true, false, false, true);
  private static ListingTypeWrapper subAreaSubCategory =
      new ListingTypeWrapper(true, true, false, true, false);
  /**
   * Keyed by wrapper value, not identity, so any wrapper with equal flags finds the entry; it
   * holds 18 entries.
   */
  static Map<ListingTypeWrapper, ListingType> mapper = new HashMap<>();

  static {
    // Runs after the enum constants and the wrapper fields above are initialised, so every put
    // sees non-null keys and values.
    mapper.put(homePage, HOMEPAGE);

    mapper.put(keyword, KEYWORD);
    mapper.put(keywordCategory, KEYWORD_CATEGORY);
    mapper.put(keywordSubCategory, KEYWORD_SUBCATEGORY);

    mapper.put(keywordArea, KEYWORD_AREA);
    mapper.put(keywordAreaCategory, KEYWORD_AREA_CATEGORY);
    mapper.put(keywordAreaSubCategory, KEYWORD_AREA_SUBCATEGORY);

    mapper.put(keywordSubArea, KEYWORD_SUBAREA);
    mapper.put(keywordSubAreaCategory, KEYWORD_SUBAREA_CATEGORY);
    mapper.put(keywordSubAreaSubCategory, KEYWORD_SUBAREA_SUBCATEGORY);

    mapper.put(category, CATEGORY);
    mapper.put(subCategory, SUBCATEGORY);

    mapper.put(area, AREA);
    mapper.put(areaCategory, AREA_CATEGORY);
    mapper.put(areaSubCategory, AREA_SUBCATEGORY);

    mapper.put(subArea, SUBAREA);
    mapper.put(subAreaCategory, SUBAREA_CATEGORY);
    mapper.put(subAreaSubCategory, SUBAREA_SUBCATEGORY);
  }

  static ListingType valueOf(ListingTypeWrapper listingTypeWrapper) {
    // Returns null for a flag combination with no entry, such as category and subcategory both
    // false.
    return mapper.get(listingTypeWrapper);
  }

  /**
   * Serves as a value key for mapper: two wrappers with the same five flags are equal and hash
   * alike.
   */
  static class ListingTypeWrapper {
    private boolean isQueryNullOrEmpty;
    private boolean isAreaNullOrDefault;
    private boolean isSubAreaNullOrDefault;
    private boolean isCategoryNullOrDefault;
    private boolean isSubCategoryNullOrDefault;

    ListingTypeWrapper(boolean isQueryNullOrEmpty, boolean isAreaNullOrDefault,
        boolean isSubAreaNullOrDefault, boolean isCategoryNullOrDefault,
        boolean isSubCategoryNullOrDefault) {
      this.isQueryNullOrEmpty = isQueryNullOrEmpty;
      this.isAreaNullOrDefault = isAreaNullOrDefault;
      this.isSubAreaNullOrDefault = isSubAreaNullOrDefault;
      this.isCategoryNullOrDefault = isCategoryNullOrDefault;
      this.isSubCategoryNullOrDefault = isSubCategoryNullOrDefault;
    }

    @Override public boolean equals(Object o) {
      if (!(o instanceof ListingTypeWrapper)) return false;

      ListingTypeWrapper listingTypeWrapperObject = (ListingTypeWrapper) o;

      return (this.isQueryNullOrEmpty == listingTypeWrapperObject.isQueryNullOrEmpty)
          && (this.isAreaNullOrDefault == listingTypeWrapperObject.isAreaNullOrDefault)
          && (this.isSubAreaNullOrDefault == listingTypeWrapperObject.isSubAreaNullOrDefault)
          && (this.isCategoryNullOrDefault == listingTypeWrapperObject.isCategoryNullOrDefault)
          && (this.isSubCategoryNullOrDefault
          == listingTypeWrapperObject.isSubCategoryNullOrDefault);
    }

    @Override public int hashCode() {
      // 961 is 31 squared. Fields are mixed in a different order from the constructor, which still
      // agrees with equals because all five are used. For all-true flags the first step gives 961
      // + 1231 = 2192.
      int hashCode = 961 + booleanHashCode(this.isQueryNullOrEmpty);
      hashCode = 31 * hashCode + booleanHashCode(this.isCategoryNullOrDefault);
      hashCode = 31 * hashCode + booleanHashCode(this.isSubCategoryNullOrDefault);
      hashCode = 31 * hashCode + booleanHashCode(this.isAreaNullOrDefault);
      hashCode = 31 * hashCode + booleanHashCode(this.isSubAreaNullOrDefault);
      return hashCode;
    }

    private int booleanHashCode(boolean value) {
      // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
      return value ? 1231 : 1237;
    }
  }
}
