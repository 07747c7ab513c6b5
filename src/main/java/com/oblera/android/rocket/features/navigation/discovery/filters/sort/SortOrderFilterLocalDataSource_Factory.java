/*
 * Stateless Dagger factory shared as one INSTANCE. Every get() or
 * newSortOrderFilterLocalDataSource call builds a new data source, which rebuilds its option list
 * from the Constants flags at that moment.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import dagger.internal.Factory;

public final class SortOrderFilterLocalDataSource_Factory implements Factory<SortOrderFilterLocalDataSource> {
  private static final SortOrderFilterLocalDataSource_Factory INSTANCE = new SortOrderFilterLocalDataSource_Factory();

  @Override
  public SortOrderFilterLocalDataSource get() {    return new SortOrderFilterLocalDataSource();  }

  public static Factory<SortOrderFilterLocalDataSource> create() {
    return INSTANCE;
  }

  public static SortOrderFilterLocalDataSource newSortOrderFilterLocalDataSource() {
    return new SortOrderFilterLocalDataSource();
  }
}
