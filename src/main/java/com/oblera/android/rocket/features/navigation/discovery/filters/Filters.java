/*
 * Holds one set of search filter values (category id, sort order key, query text, location with
 * radius and region id), built through the nested Builder. Any field may be null, because the
 * builder sets only what is called and build checks nothing.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import android.support.annotation.VisibleForTesting;

import com.oblera.android.rocket.rest.model.ads.LocationWithRadius;

public class Filters {

  private String categoryId;
  private String sortOrderKey;
  private String queryText;
  private LocationWithRadius locationWithRadius;
  private String regionId;

  /**
   * Values are copied at build time, so later builder calls do not change this instance.
   */
  private Filters(Builder builder) {
    this.categoryId = builder.categoryId;
    this.sortOrderKey = builder.sortOrder;
    // The builder's sortOrder field becomes sortOrderKey here.
    this.queryText = builder.queryText;
    this.locationWithRadius = builder.locationWithRadius;
    this.regionId = builder.regionId;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public String getSortOrderKey() {
    return sortOrderKey;
  }

  public String getQueryText() {
    return queryText;
  }

  public LocationWithRadius getLocationWithRadius() {
    return locationWithRadius;
  }

  public String getRegionId() {
    return regionId;
  }

  public static class Builder {

    private String categoryId;
    private String sortOrder;
    private String queryText;
    private LocationWithRadius locationWithRadius;
    private String regionId;

    private Builder() {
    }

    /**
     * The only way to get a builder, since its constructor is private.
     */
    public static Builder create() {
      return new Builder();
    }

    public Builder setCategoryId(String categoryId) {
      this.categoryId = categoryId;
      return this;
    }

    public Builder setSortOrder(String sortOrderKey) {
      this.sortOrder = sortOrderKey;
      return this;
    }

    public Builder setQueryText(String queryText) {
      this.queryText = queryText;
      return this;
    }

    public Builder setLocationWithRadius(LocationWithRadius locationWithRadius) {
      this.locationWithRadius = locationWithRadius;
      return this;
    }

    public Builder setRegionId(String regionId) {
      this.regionId = regionId;
      return this;
    }

    /**
     * Each call returns a new Filters, so one builder can produce several instances with the
     * values it holds at that moment.
     */
    public Filters build() {
      return new Filters(this);
    }
  }
  /**
   * The only mutator; it lets tests change categoryId after build.
   */
  @VisibleForTesting
  public void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }
}
