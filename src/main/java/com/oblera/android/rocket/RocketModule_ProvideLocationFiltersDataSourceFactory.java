/*
 * Builds the shared-preferences-backed filters data source by passing the SharedPreferences from
 * its provider into RocketModule.provideLocationFiltersDataSource. The preferences are fetched
 * when get() runs, not at construction, and no instance is kept between calls.
 */
package com.oblera.android.rocket;

import android.content.SharedPreferences;

import com.oblera.android.rocket.features.navigation.discovery.filters.SharedPreferencesFiltersDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RocketModule_ProvideLocationFiltersDataSourceFactory
    implements Factory<SharedPreferencesFiltersDataSource> {
  private final RocketModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RocketModule_ProvideLocationFiltersDataSourceFactory(RocketModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferencesFiltersDataSource get() {
    // If the module returns null, checkNotNull throws NullPointerException with the non-@Nullable
    // message, so callers never receive a null data source.
    return Preconditions.checkNotNull(
        module.provideLocationFiltersDataSource(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesFiltersDataSource> create(RocketModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RocketModule_ProvideLocationFiltersDataSourceFactory(module, sharedPreferencesProvider);
  }
}
