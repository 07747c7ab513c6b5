/*
 * Produces the named all-categories Category on each get() by calling
 * RocketModule.provideAllCategoriesCategory, with no caching.
 */
package com.oblera.android.rocket;

import com.oblera.android.rocket.categories.Category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RocketModule_ProvideAllCategoriesCategoryFactory
    implements Factory<Category> {
  private final RocketModule module;

  public RocketModule_ProvideAllCategoriesCategoryFactory(
      RocketModule module) {
    this.module = module;
  }

  /**
   * A null from the module throws NullPointerException with the message below instead of reaching
   * the injected field.
   */
  @Override
  public Category get() {
    return Preconditions.checkNotNull(
        module.provideAllCategoriesCategory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Category> create(RocketModule module) {
    return new RocketModule_ProvideAllCategoriesCategoryFactory(module);
  }
}
