/*
 * Dagger factory for CachedReasonsDataSource: create hands out one shared factory instance, and
 * each get call builds a new data source that has no dependencies.
 */
package com.oblera.android.rocket.report;

import dagger.internal.Factory;

public final class CachedReasonsDataSource_Factory implements Factory<CachedReasonsDataSource> {
  private static final CachedReasonsDataSource_Factory INSTANCE =
      new CachedReasonsDataSource_Factory();

  @Override
  public CachedReasonsDataSource get() {
    return new CachedReasonsDataSource();
  }

  public static Factory<CachedReasonsDataSource> create() {
    return INSTANCE;
  }
}
