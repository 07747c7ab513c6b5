/*
 * Combines filter values from three data sources into one Filters object and sends each save or
 * read to the source that holds that value. Location, coordinates, region and address go to the
 * shared-preferences source, while sort order, category and query text go to the in-memory source.
 * The backup source keeps a Filters built by getFilters when buildBackupFilters runs, and
 * readBackupFilters returns it later.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.location.LocationCoordinates;
import com.oblera.android.rocket.rest.model.ads.LocationWithRadius;

import javax.inject.Inject;

/**
 * Data layer Agent to know the current filters applied.
 */
public class FiltersAgent {

  private final SharedPreferencesFiltersDataSource sharedPreferencesFiltersDataSource;
  private final InMemoryFiltersDataSource inMemoryFiltersDataSource;
  private final BackupFiltersDataSource backupFiltersDataSource;

  @Inject public FiltersAgent(
      SharedPreferencesFiltersDataSource sharedPreferencesFiltersDataSource,
      InMemoryFiltersDataSource inMemoryFiltersDataSource,
      BackupFiltersDataSource backupFiltersDataSource) {

    this.sharedPreferencesFiltersDataSource = sharedPreferencesFiltersDataSource;
    this.inMemoryFiltersDataSource = inMemoryFiltersDataSource;
    this.backupFiltersDataSource = backupFiltersDataSource;
  }

  /**
   * No result is cached: each call reads both sources again and builds a new Filters. Location and
   * region come from preferences; sort, query and category come from memory.
   */
  public Filters getFilters() {
    return Filters.Builder.create()
        .setLocationWithRadius(sharedPreferencesFiltersDataSource.getLocationWithRadius())
        .setRegionId(sharedPreferencesFiltersDataSource.getRegionId())
        .setSortOrder(inMemoryFiltersDataSource.getSortOrderKey())
        .setQueryText(inMemoryFiltersDataSource.getQueryText())
        .setCategoryId(inMemoryFiltersDataSource.getCategoryId())
        .build();
  }

  // Location
  void saveLocationWithRadius(LocationWithRadius locationWithRadius) {
    sharedPreferencesFiltersDataSource.saveLocationWithRadius(locationWithRadius);
  }

  public void saveLocationCoordinates(LocationCoordinates locationCoordinates) {
    sharedPreferencesFiltersDataSource.saveLocationCoordinates(locationCoordinates);
  }

  public void saveRegionId(String regionId) {
    sharedPreferencesFiltersDataSource.saveRegionId(regionId);
  }

  public void saveAddress(String address) {
    sharedPreferencesFiltersDataSource.saveAddress(address);
  }

  // Sort Order
  void saveSortOrderKey(String sortOrderKey) {
    inMemoryFiltersDataSource.saveSortOrderKey(sortOrderKey);
  }

  // Category
  public void saveCategoryId(String categoryId) {
    inMemoryFiltersDataSource.saveCategoryId(categoryId);
  }

  // Query
  public void saveQueryText(String queryText) {
    inMemoryFiltersDataSource.saveQueryText(queryText);
  }

  //Read filters
  String readSortOrderKey() {
    return inMemoryFiltersDataSource.getSortOrderKey();
  }

  String readCategoryId() {
    return inMemoryFiltersDataSource.getCategoryId();
  }

  LocationWithRadius readLocation() {
    return sharedPreferencesFiltersDataSource.getLocationWithRadius();
  }

  String readRegionId() {
    return sharedPreferencesFiltersDataSource.getRegionId();
  }

  // Backup
  void buildBackupFilters() {
    // The backup holds the values as they stand when this runs. Saves made afterwards show up in
    // getFilters but not in readBackupFilters, until this method is called again.
    backupFiltersDataSource.setBackupFilters(getFilters());
  }

  Filters readBackupFilters() {
    return backupFiltersDataSource.getBackupFilters();
  }
}
