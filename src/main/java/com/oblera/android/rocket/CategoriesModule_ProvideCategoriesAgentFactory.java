/*
 * Dagger factory that builds the categories agent by pulling a network source, a local source and
 * the all-categories option from their providers and handing them to
 * CategoriesModule.provideCategoriesAgent. The factory keeps no instance: each get() asks every
 * provider again and calls the module method again, so repeated calls build repeated agents unless
 * the caller keeps the result. A null from the module becomes a NullPointerException with the
 * given message through Preconditions.checkNotNull.
 */
package com.oblera.android.rocket;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.categories.LocalCategoryDataSource;
import com.oblera.android.rocket.categories.NetworkCategoryDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoriesModule_ProvideCategoriesAgentFactory implements Factory<CategoriesAgent> {
  private final CategoriesModule module;

  private final Provider<NetworkCategoryDataSource> networkDataSourceProvider;

  private final Provider<LocalCategoryDataSource> localDataSourceProvider;

  /**
   * Supplies the Category bound under the AllCategories name; the qualifier sits on the module
   * method, not here.
   */
  private final Provider<Category> allCategoriesOptionProvider;

  public CategoriesModule_ProvideCategoriesAgentFactory(CategoriesModule module,
      Provider<NetworkCategoryDataSource> networkDataSourceProvider,
      Provider<LocalCategoryDataSource> localDataSourceProvider,
      Provider<Category> allCategoriesOptionProvider) {
    this.module = module;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.allCategoriesOptionProvider = allCategoriesOptionProvider;
  }

  @Override
  public CategoriesAgent get() {
    return Preconditions.checkNotNull(
        module.provideCategoriesAgent(networkDataSourceProvider.get(), localDataSourceProvider.get(), allCategoriesOptionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoriesAgent> create(CategoriesModule module,
      Provider<NetworkCategoryDataSource> networkDataSourceProvider,
      Provider<LocalCategoryDataSource> localDataSourceProvider,
      Provider<Category> allCategoriesOptionProvider) {
    return new CategoriesModule_ProvideCategoriesAgentFactory(module, networkDataSourceProvider, localDataSourceProvider, allCategoriesOptionProvider);
  }
}
