/*
 * Dagger factory for the local popular-category source: get() asks its two providers for
 * SharedPreferences and Gson and passes both to
 * CategoriesModule.provideLocalPopularCategoryDataSource. Each call repeats the lookups and builds
 * a new source, and Preconditions.checkNotNull turns a null result into a NullPointerException
 * carrying the message given.
 */
package com.oblera.android.rocket;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.oblera.android.rocket.categories.LocalPopularCategoryDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoriesModule_ProvideLocalPopularCategoryDataSourceFactory implements Factory<LocalPopularCategoryDataSource> {
  private final CategoriesModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public CategoriesModule_ProvideLocalPopularCategoryDataSourceFactory(CategoriesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocalPopularCategoryDataSource get() {
    return Preconditions.checkNotNull(
        module.provideLocalPopularCategoryDataSource(sharedPreferencesProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module and providers without calling them, so building the factory resolves no
   * dependency; that happens on each get().
   */
  public static Factory<LocalPopularCategoryDataSource> create(CategoriesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new CategoriesModule_ProvideLocalPopularCategoryDataSourceFactory(module, sharedPreferencesProvider, gsonProvider);
  }
}
