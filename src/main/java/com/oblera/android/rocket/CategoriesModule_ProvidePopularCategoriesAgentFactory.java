/*
 * Dagger factory for the popular-categories agent: get() takes one local popular-category source
 * from its provider and passes it to CategoriesModule.providePopularCategoriesAgent. Nothing is
 * kept here, so each get() builds a new agent; a null from the module ends in a
 * NullPointerException through Preconditions.checkNotNull.
 */
package com.oblera.android.rocket;

import com.oblera.android.rocket.categories.LocalPopularCategoryDataSource;
import com.oblera.android.rocket.categories.PopularCategoriesAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoriesModule_ProvidePopularCategoriesAgentFactory implements Factory<PopularCategoriesAgent> {
  private final CategoriesModule module;

  private final Provider<LocalPopularCategoryDataSource> localDataSourceProvider;

  public CategoriesModule_ProvidePopularCategoriesAgentFactory(CategoriesModule module,
      Provider<LocalPopularCategoryDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public PopularCategoriesAgent get() {
    return Preconditions.checkNotNull(
        module.providePopularCategoriesAgent(localDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; the provider is first asked when get() runs.
   */
  public static Factory<PopularCategoriesAgent> create(CategoriesModule module,
      Provider<LocalPopularCategoryDataSource> localDataSourceProvider) {
    return new CategoriesModule_ProvidePopularCategoriesAgentFactory(module, localDataSourceProvider);
  }
}
