/*
 * Dagger factory for CategoryFiltersInMemory, which takes no dependencies.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import dagger.internal.Factory;

public final class CategoryFiltersInMemory_Factory implements Factory<CategoryFiltersInMemory> {
  /**
   * One stateless factory is shared through create, yet each get still builds a new store.
   */
  private static final CategoryFiltersInMemory_Factory INSTANCE = new CategoryFiltersInMemory_Factory();

  @Override
  public CategoryFiltersInMemory get() {
    return new CategoryFiltersInMemory();
  }

  public static Factory<CategoryFiltersInMemory> create() {
    return INSTANCE;
  }
}
