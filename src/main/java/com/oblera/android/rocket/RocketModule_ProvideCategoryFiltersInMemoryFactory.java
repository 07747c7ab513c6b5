/*
 * Exposes the in-memory category filter contract from RocketModule.provideCategoryFiltersInMemory.
 * get() takes no dependencies and delegates on every call without caching. It throws
 * NullPointerException if the module returns null.
 */
package com.oblera.android.rocket;

import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RocketModule_ProvideCategoryFiltersInMemoryFactory
    implements Factory<CategoryFiltersContract.InMemory> {
  private final RocketModule module;

  public RocketModule_ProvideCategoryFiltersInMemoryFactory(RocketModule module) {
    this.module = module;
  }

  @Override
  public CategoryFiltersContract.InMemory get() {
    return Preconditions.checkNotNull(
        module.provideCategoryFiltersInMemory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor, typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<CategoryFiltersContract.InMemory> create(RocketModule module) {
    return new RocketModule_ProvideCategoryFiltersInMemoryFactory(module);
  }
}
