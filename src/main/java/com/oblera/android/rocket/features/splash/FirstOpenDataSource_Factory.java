/*
 * Builds FirstOpenDataSource instances for the dependency graph, reading shared preferences from
 * its provider on each get.
 */
package com.oblera.android.rocket.features.splash;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstOpenDataSource_Factory implements Factory<FirstOpenDataSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FirstOpenDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FirstOpenDataSource get() {  
    // Each call constructs a new data source, though all share whatever preferences object the
    // provider returns.
    return new FirstOpenDataSource(sharedPreferencesProvider.get());
  }

  public static Factory<FirstOpenDataSource> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FirstOpenDataSource_Factory(sharedPreferencesProvider);
  }

  /**
   * Builds one directly from a preferences object already in hand, bypassing any provider.
   */
  public static FirstOpenDataSource newFirstOpenDataSource(SharedPreferences sharedPreferences) {
    return new FirstOpenDataSource(sharedPreferences);
  }
}
