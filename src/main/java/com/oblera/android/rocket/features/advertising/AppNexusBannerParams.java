/*
 * Carries the inputs of one AppNexus banner request, built through the nested Builder. The three
 * constructor arguments are required; every other field is optional and stays null, or -1 for the
 * page number, when its setter is not called. The private constructor copies each builder field
 * once and the getters expose them read-only, so later builder calls do not change an instance
 * that is already built.
 */
package com.oblera.android.rocket.features.advertising;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;

import java.util.List;
import java.util.Map;

public class AppNexusBannerParams {

  private final String bannerTypeCode;
  /**
   * AppNexusBannerView treats any name containing "inlist" as an in-list banner when it picks a
   * default size.
   */
  private final String bannerTypeName;
  private final String masterCategoryId;

  private final String subCategoryId;
  private final String regionLevelOneId;
  private final String regionLevelTwoId;
  private final String price;
  private final String currency;
  private final int pageNumber;
  /**
   * Comma-separated WIDTHxHEIGHT list such as "320x50,300x250", parsed by
   * AppNexusBannerSizeListMaker; null or empty makes AppNexusBannerView fall back to a default
   * size.
   */
  private final String bannerSizes;
  /**
   * The map and list references are stored as given, not copied, so a caller that mutates them
   * afterwards changes what this object returns.
   */
  private final Map<String, String> adMetadata;
  private final List<CategoryFilter> categoryFilters;

  private AppNexusBannerParams(Builder builder) {
    this.bannerTypeCode = builder.bannerTypeCode;
    this.bannerTypeName = builder.bannerTypeName;
    this.masterCategoryId = builder.masterCategoryId;
    this.subCategoryId = builder.subCategoryId;
    this.regionLevelOneId = builder.regionLevelOneId;
    this.regionLevelTwoId = builder.regionLevelTwoId;
    this.price = builder.price;
    this.currency = builder.currency;
    this.pageNumber = builder.pageNumber;
    this.bannerSizes = builder.bannerSizes;
    this.adMetadata = builder.adMetadata;
    this.categoryFilters = builder.categoryFilters;
  }

  public String getBannerTypeCode() {
    return bannerTypeCode;
  }

  public String getBannerTypeName() {
    return bannerTypeName;
  }

  public String getMasterCategoryId() {
    return masterCategoryId;
  }

  public String getSubCategoryId() {
    return subCategoryId;
  }

  public String getRegionLevelOneId() {
    return regionLevelOneId;
  }

  public String getRegionLevelTwoId() {
    return regionLevelTwoId;
  }

  public String getPrice() {
    return price;
  }

  public String getCurrency() {
    return currency;
  }

  public int getPageNumber() {
    return pageNumber;
  }

  public String getBannerSizes() {
    return bannerSizes;
  }

  public Map<String, String> getAdMetadata() {
    return adMetadata;
  }

  public List<CategoryFilter> getCategoryFilters() {
    return categoryFilters;
  }

  public static class Builder {

    private final String bannerTypeCode;
    private final String bannerTypeName;
    private final String masterCategoryId;
    private String subCategoryId;
    private String regionLevelOneId;
    private String regionLevelTwoId;
    private String price;
    private String currency;
    /**
     * Stays -1 when pageNumber(int) is never called.
     */
    private int pageNumber = -1;
    private String bannerSizes;
    private Map<String, String> adMetadata;
    private List<CategoryFilter> categoryFilters;

    /**
     * The type code, type name and master category have no setters, so they can only be given
     * here, and they are final in both classes.
     */
    public Builder(String bannerTypeCode, String bannerTypeName, String masterCategoryId) {
      this.bannerTypeCode = bannerTypeCode;
      this.bannerTypeName = bannerTypeName;
      this.masterCategoryId = masterCategoryId;
    }

    public Builder subCategoryId(String subCategoryId) {
      this.subCategoryId = subCategoryId;
      return this;
    }

    public Builder regionLevelOneId(String regionLevelOneId) {
      this.regionLevelOneId = regionLevelOneId;
      return this;
    }

    public Builder regionLevelTwoId(String regionLevelTwoId) {
      this.regionLevelTwoId = regionLevelTwoId;
      return this;
    }

    public Builder price(String price) {
      this.price = price;
      return this;
    }

    public Builder currency(String currency) {
      this.currency = currency;
      return this;
    }

    public Builder pageNumber(int pageNumber) {
      this.pageNumber = pageNumber;
      return this;
    }

    public Builder bannerSizes(String bannerSizes) {
      this.bannerSizes = bannerSizes;
      return this;
    }

    public Builder adMetadata(Map<String, String> adMetadata) {
      this.adMetadata = adMetadata;
      return this;
    }

    public Builder categoryFilters(List<CategoryFilter> categoryFilters) {
      this.categoryFilters = categoryFilters;
      return this;
    }

    /**
     * Can be called repeatedly; each call makes a new instance from the builder's current values.
     */
    public AppNexusBannerParams build() {
      return new AppNexusBannerParams(this);
    }
  }
}
