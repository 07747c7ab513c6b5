/*
 * Dagger factory that builds CategoryFiltersNetworkDataSource from a network source and an
 * in-memory store.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryFiltersNetworkDataSource_Factory implements Factory<CategoryFiltersNetworkDataSource> {
  private final Provider<CategoryFiltersContract.Network> categoryFiltersNetworkProvider;

  private final Provider<CategoryFiltersContract.InMemory> categoryFiltersInMemoryProvider;

  public CategoryFiltersNetworkDataSource_Factory(
      Provider<CategoryFiltersContract.Network> categoryFiltersNetworkProvider,
      Provider<CategoryFiltersContract.InMemory> categoryFiltersInMemoryProvider) {
    this.categoryFiltersNetworkProvider = categoryFiltersNetworkProvider;
    this.categoryFiltersInMemoryProvider = categoryFiltersInMemoryProvider;
  }

  /**
   * Each call resolves both providers again and builds a new data source. This factory caches
   * nothing, so a single shared instance has to come from scoping applied around it.
   */
  @Override
  public CategoryFiltersNetworkDataSource get() {
    return new CategoryFiltersNetworkDataSource(
        categoryFiltersNetworkProvider.get(), categoryFiltersInMemoryProvider.get());
  }

  /**
   * Stores the providers only; neither the network source nor the store is resolved until get.
   */
  public static Factory<CategoryFiltersNetworkDataSource> create(
      Provider<CategoryFiltersContract.Network> categoryFiltersNetworkProvider,
      Provider<CategoryFiltersContract.InMemory> categoryFiltersInMemoryProvider) {
    return new CategoryFiltersNetworkDataSource_Factory(categoryFiltersNetworkProvider, categoryFiltersInMemoryProvider);
  }

  /**
   * Builds from instances already in hand, with no provider lookup.
   */
  public static CategoryFiltersNetworkDataSource newCategoryFiltersNetworkDataSource(
      CategoryFiltersContract.Network categoryFiltersNetwork,
      CategoryFiltersContract.InMemory categoryFiltersInMemory) {
    return new CategoryFiltersNetworkDataSource(categoryFiltersNetwork, categoryFiltersInMemory);
  }
}
