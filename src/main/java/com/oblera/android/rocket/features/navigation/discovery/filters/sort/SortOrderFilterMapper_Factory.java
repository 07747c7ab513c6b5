/*
 * Stateless Dagger factory for SortOrderFilterMapper, shared as a single INSTANCE. Each get() or
 * newSortOrderFilterMapper call returns a new mapper, and a mapper holds no state of its own.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.sort;

import dagger.internal.Factory;

public final class SortOrderFilterMapper_Factory implements Factory<SortOrderFilterMapper> {
  private static final SortOrderFilterMapper_Factory INSTANCE = new SortOrderFilterMapper_Factory();

  @Override
  public SortOrderFilterMapper get() {    return new SortOrderFilterMapper();  }

  public static Factory<SortOrderFilterMapper> create() {
    return INSTANCE;
  }

  public static SortOrderFilterMapper newSortOrderFilterMapper() {
    return new SortOrderFilterMapper();
  }
}
