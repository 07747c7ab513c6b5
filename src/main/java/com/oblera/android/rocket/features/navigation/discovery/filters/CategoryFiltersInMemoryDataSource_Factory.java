/*
 * Dagger factory that builds CategoryFiltersInMemoryDataSource instances around an in-memory
 * category filter store.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryFiltersInMemoryDataSource_Factory implements Factory<CategoryFiltersInMemoryDataSource> {
  private final Provider<CategoryFiltersContract.InMemory> categoryFiltersInMemoryProvider;

  public CategoryFiltersInMemoryDataSource_Factory(
      Provider<CategoryFiltersContract.InMemory> categoryFiltersInMemoryProvider) {
    this.categoryFiltersInMemoryProvider = categoryFiltersInMemoryProvider;
  }

  /**
   * The provider is asked again on every call. Whether separate data sources share one store
   * therefore depends on how that provider is scoped, not on this factory.
   */
  @Override
  public CategoryFiltersInMemoryDataSource get() {
    return new CategoryFiltersInMemoryDataSource(categoryFiltersInMemoryProvider.get());
  }

  /**
   * Only keeps the provider; no store is resolved until get is called.
   */
  public static Factory<CategoryFiltersInMemoryDataSource> create(
      Provider<CategoryFiltersContract.InMemory> categoryFiltersInMemoryProvider) {
    return new CategoryFiltersInMemoryDataSource_Factory(categoryFiltersInMemoryProvider);
  }

  /**
   * Builds directly from a store already in hand, with no provider lookup.
   */
  public static CategoryFiltersInMemoryDataSource newCategoryFiltersInMemoryDataSource(
      CategoryFiltersContract.InMemory categoryFiltersInMemory) {
    return new CategoryFiltersInMemoryDataSource(categoryFiltersInMemory);
  }
}
