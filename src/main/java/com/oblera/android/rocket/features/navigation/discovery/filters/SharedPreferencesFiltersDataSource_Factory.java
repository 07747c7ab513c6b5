/*
 * Lets Dagger create SharedPreferencesFiltersDataSource, obtaining the SharedPreferences instance
 * from the provider only when get() runs, not when the factory is built.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesFiltersDataSource_Factory
    implements Factory<SharedPreferencesFiltersDataSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPreferencesFiltersDataSource_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferencesFiltersDataSource get() {
    // Which preferences file backs the data source depends entirely on the binding behind this
    // provider.
    return new SharedPreferencesFiltersDataSource(sharedPreferencesProvider.get());
  }

  public static Factory<SharedPreferencesFiltersDataSource> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPreferencesFiltersDataSource_Factory(sharedPreferencesProvider);
  }
}
