/*
 * Creates CategoryFiltersAgent for injection from two providers, one for the network data source
 * and one for the in-memory data source.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryFiltersAgent_Factory implements Factory<CategoryFiltersAgent> {
  private final Provider<CategoryFiltersNetworkDataSource>
      categoryFiltersNetworkDataSourceProvider;

  private final Provider<CategoryFiltersInMemoryDataSource>
      categoryFiltersInMemoryDataSourceProvider;

  public CategoryFiltersAgent_Factory(
      Provider<CategoryFiltersNetworkDataSource> categoryFiltersNetworkDataSourceProvider,
      Provider<CategoryFiltersInMemoryDataSource> categoryFiltersInMemoryDataSourceProvider) {
    this.categoryFiltersNetworkDataSourceProvider = categoryFiltersNetworkDataSourceProvider;
    this.categoryFiltersInMemoryDataSourceProvider = categoryFiltersInMemoryDataSourceProvider;
  }

  @Override
  public CategoryFiltersAgent get() {
    // Reads both providers on every call. The memory source is marked @Singleton, so when the
    // component scopes it, every agent shares one cache.
    return new CategoryFiltersAgent(
        categoryFiltersNetworkDataSourceProvider.get(),
        categoryFiltersInMemoryDataSourceProvider.get());
  }

  public static Factory<CategoryFiltersAgent> create(
      Provider<CategoryFiltersNetworkDataSource> categoryFiltersNetworkDataSourceProvider,
      Provider<CategoryFiltersInMemoryDataSource> categoryFiltersInMemoryDataSourceProvider) {
    // Forwards to the constructor and returns a new factory on each call.
    return new CategoryFiltersAgent_Factory(
        categoryFiltersNetworkDataSourceProvider, categoryFiltersInMemoryDataSourceProvider);
  }
}
