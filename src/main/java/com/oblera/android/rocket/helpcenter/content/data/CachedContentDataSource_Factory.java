/*
 * Supplies CachedContentDataSource objects. The factory has no dependencies, so create always
 * returns one shared factory, while each get builds a new data source.
 */
package com.oblera.android.rocket.helpcenter.content.data;

import dagger.internal.Factory;

public final class CachedContentDataSource_Factory implements Factory<CachedContentDataSource> {
  private static final CachedContentDataSource_Factory INSTANCE =
      new CachedContentDataSource_Factory();

  @Override
  public CachedContentDataSource get() {
    return new CachedContentDataSource();
  }

  public static Factory<CachedContentDataSource> create() {
    return INSTANCE;
  }
}
