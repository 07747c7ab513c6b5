/*
 * Supplies CompressImageDataSource instances for Dagger: create returns one shared factory, and
 * each get builds a new data source, which has no dependencies.
 */
package com.oblera.android.rocket.features.image;

import dagger.internal.Factory;

public final class CompressImageDataSource_Factory implements Factory<CompressImageDataSource> {
  private static final CompressImageDataSource_Factory INSTANCE = new CompressImageDataSource_Factory();

  @Override public CompressImageDataSource get() {
    return new CompressImageDataSource();
  }

  public static Factory<CompressImageDataSource> create() {
    return INSTANCE;
  }
}
