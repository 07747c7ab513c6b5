/*
 * Dagger factory that builds a new SortOrderFilterAgent from the data-source provider on each
 * get(). It also has static helpers to create the factory or to construct an agent directly.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortOrderFilterAgent_Factory implements Factory<SortOrderFilterAgent> {
  private final Provider<SortOrderFilterLocalDataSource> sortOrderFilterLocalDataSourceProvider;

  public SortOrderFilterAgent_Factory(
      Provider<SortOrderFilterLocalDataSource> sortOrderFilterLocalDataSourceProvider) {
    this.sortOrderFilterLocalDataSourceProvider = sortOrderFilterLocalDataSourceProvider;
  }

  @Override
  public SortOrderFilterAgent get() {    return new SortOrderFilterAgent(sortOrderFilterLocalDataSourceProvider.get());  }

  public static Factory<SortOrderFilterAgent> create(
      Provider<SortOrderFilterLocalDataSource> sortOrderFilterLocalDataSourceProvider) {
    return new SortOrderFilterAgent_Factory(sortOrderFilterLocalDataSourceProvider);
  }

  /**
   * Takes an Object and casts it, so passing anything other than a SortOrderFilterLocalDataSource
   * fails with a ClassCastException at call time.
   */
  public static SortOrderFilterAgent newSortOrderFilterAgent(
      Object sortOrderFilterLocalDataSource) {
    return new SortOrderFilterAgent((SortOrderFilterLocalDataSource) sortOrderFilterLocalDataSource);
  }
}
