/*
 * Dagger factory for the preference-backed local category source: each get() fetches
 * SharedPreferences from its provider and calls CategoriesModule.provideLocalCategoryDataSource,
 * so every call yields a new source over whatever preferences the provider returns. A null result
 * fails at once with a NullPointerException through Preconditions.checkNotNull.
 */
package com.oblera.android.rocket;

import android.content.SharedPreferences;
import com.oblera.android.rocket.categories.LocalCategoryDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoriesModule_ProvideLocalCategoryDataSourceFactory implements Factory<LocalCategoryDataSource> {
  private final CategoriesModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CategoriesModule_ProvideLocalCategoryDataSourceFactory(CategoriesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalCategoryDataSource get() {
    return Preconditions.checkNotNull(
        module.provideLocalCategoryDataSource(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; nothing is resolved until get() runs.
   */
  public static Factory<LocalCategoryDataSource> create(CategoriesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CategoriesModule_ProvideLocalCategoryDataSourceFactory(module, sharedPreferencesProvider);
  }
}
