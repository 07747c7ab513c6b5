/*
 * Builds https URLs on a fixed marketplace host for each discovery listing shape, from the query
 * text, region and category held in the current Filters. A caller first passes the search state
 * through setFilters, then calls the one method matching the listing type. Every method except
 * homePageUrl reads the filters through keyword, area and category, and the last two turn ids into
 * slugs via FilterMapper. Paths keep the order region part, category part, keyword, with each slug
 * preceded by a short marker segment.
 */
package com.oblera.android.rocket.appindexing.discovery;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.Filters;

import javax.inject.Inject;

/**
 * This class creates a discovery listing url differentiating between category listings and
 * subcategory listings.
 */
class GetDiscoveryAppIndexingUrl {

  /**
   * A region slug is preceded by l or sl and a category slug by c or sc; which marker appears
   * depends only on the URL method the caller picks, not on the region or category itself.
   */
  private static final String AREA = "l";
  private static final String SUBAREA = "sl";
  private static final String CATEGORY = "c";
  private static final String SUBCATEGORY = "sc";
  private static final String HTTPS = "https";

  /**
   * Stays null until setFilters is called; keyword, area and category dereference it, so any URL
   * method but homePageUrl throws NullPointerException before then.
   */
  private Filters filters;
  private FilterMapper filterMapper;

  @Inject GetDiscoveryAppIndexingUrl(FilterMapper filterMapper) {
    this.filterMapper = filterMapper;
  }

  /**
   * Reads no filters and returns only the scheme and host, with no path.
   */
  @NonNull String homePageUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .build()
        .toString();
  }

  @NonNull String keywordUrl() {
    // appendPath percent-encodes the keyword as a single segment, so a query such as red bike
    // becomes red%20bike rather than two segments.
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(keyword())
        .build()
        .toString();
  }

  @NonNull String keywordCategoryUrl() {
    // The category slug goes in through appendEncodedPath, so it is inserted as already-encoded
    // text and any slash or escape in it is kept as is.
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(CATEGORY)
        .appendEncodedPath(category())
        .appendPath(keyword())
        .build()
        .toString();
  }

  @NonNull String keywordSubCategoryUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(SUBCATEGORY)
        .appendEncodedPath(category())
        .appendPath(keyword())
        .build()
        .toString();
  }

  @NonNull String keywordAreaUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(AREA)
        .appendEncodedPath(area())
        .appendPath(keyword())
        .build()
        .toString();
  }

  @NonNull String keywordAreaCategoryUrl() {
    // With region slug north, category slug bikes and query lamp, the resulting path is
    // /l/north/c/bikes/lamp.
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(AREA)
        .appendEncodedPath(area())
        .appendPath(CATEGORY)
        .appendEncodedPath(category())
        .appendPath(keyword())
        .build()
        .toString();
  }

  @NonNull String keywordAreaSubCategoryUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(AREA)
        .appendEncodedPath(area())
        .appendPath(SUBCATEGORY)
        .appendEncodedPath(category())
        .appendPath(keyword())
        .build()
        .toString();
  }

  @NonNull String keywordSubAreaUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(SUBAREA)
        .appendEncodedPath(area())
        .appendPath(keyword())
        .build()
        .toString();
  }

  @NonNull String keywordSubAreaCategoryUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(SUBAREA)
        .appendEncodedPath(area())
        .appendPath(CATEGORY)
        .appendEncodedPath(category())
        .appendPath(keyword())
        .build()
        .toString();
  }

  @NonNull String keywordSubAreaSubCategoryUrl() {
    // Same layout as keywordAreaSubCategoryUrl but with the sl and sc markers, giving for the same
    // inputs /sl/north/sc/bikes/lamp.
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(SUBAREA)
        .appendEncodedPath(area())
        .appendPath(SUBCATEGORY)
        .appendEncodedPath(category())
        .appendPath(keyword())
        .build()
        .toString();
  }

  /**
   * The query text is not read here, so any keyword in the filters is left out of the URL.
   */
  @NonNull String categoryUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(CATEGORY)
        .appendEncodedPath(category())
        .build()
        .toString();
  }

  @NonNull String subCategoryUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(SUBCATEGORY)
        .appendEncodedPath(category())
        .build()
        .toString();
  }

  @NonNull String areaUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(AREA)
        .appendEncodedPath(area())
        .build()
        .toString();
  }

  @NonNull String areaCategoryUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(AREA)
        .appendEncodedPath(area())
        .appendPath(CATEGORY)
        .appendEncodedPath(category())
        .build()
        .toString();
  }

  @NonNull String areaSubCategoryUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(AREA)
        .appendEncodedPath(area())
        .appendPath(SUBCATEGORY)
        .appendEncodedPath(category())
        .build()
        .toString();
  }

  @NonNull String subAreaUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(SUBAREA)
        .appendEncodedPath(area())
        .build()
        .toString();
  }

  @NonNull String subAreaCategoryUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(SUBAREA)
        .appendEncodedPath(area())
        .appendPath(CATEGORY)
        .appendEncodedPath(category())
        .build()
        .toString();
  }

  @NonNull String subAreaSubCategoryUrl() {
    return (new Uri.Builder()).scheme(HTTPS)
        .authority("www.marketplace.example")
        .appendPath(SUBAREA)
        .appendEncodedPath(area())
        .appendPath(SUBCATEGORY)
        .appendEncodedPath(category())
        .build()
        .toString();
  }

  /**
   * Returns the raw query text; encoding is left to appendPath at each call site.
   */
  private String keyword() {
    return filters.getQueryText();
  }

  private String area() {
    // Resolves the region id through FilterMapper and returns that region's slug, so the URL
    // carries the slug rather than the id.
    return filterMapper.getRegionById(filters.getRegionId())
        .getSlug();
  }

  private String category() {
    // The category id is resolved to its slug the same way; whether the URL uses c or sc does not
    // change this lookup.
    return filterMapper.getCategoryById(filters.getCategoryId())
        .getSlug();
  }

  /**
   * Replaces the single Filters that every later URL call reads, so calls made after a change
   * reflect the new search state.
   */
  public void setFilters(Filters filters) {
    this.filters = filters;
  }
}
