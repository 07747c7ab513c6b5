/*
 * Persists the user's filter choices (sort order, category, location with radius, region) by
 * passing each value unchanged to FiltersAgent, with no return value and no checks.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.rest.model.ads.LocationWithRadius;

import javax.inject.Inject;

public class SaveFilterUseCase {

  private final FiltersAgent filtersAgent;

  @Inject public SaveFilterUseCase(FiltersAgent filtersAgent) {
    this.filtersAgent = filtersAgent;
  }

  public void saveSortOrderKey(String sortKey) {
    filtersAgent.saveSortOrderKey(sortKey);
  }

  public void saveCategoryId(String categoryId) {
    filtersAgent.saveCategoryId(categoryId);
  }

  /**
   * The whole LocationWithRadius object is handed on; how its fields are stored is decided by
   * FiltersAgent.
   */
  public void saveLocationWithRadius(LocationWithRadius locationWithRadius) {
    filtersAgent.saveLocationWithRadius(locationWithRadius);
  }

  public void saveRegionId(String regionId) {
    filtersAgent.saveRegionId(regionId);
  }
}
