/*
 * Supplies UserPreferencesDataSource instances; each get() builds a new one from the provider's
 * SharedPreferences.
 */
package com.oblera.android.rocket.features.userpreferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreferencesDataSource_Factory
    implements Factory<UserPreferencesDataSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserPreferencesDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserPreferencesDataSource get() {
    return new UserPreferencesDataSource(sharedPreferencesProvider.get());
  }

  /**
   * Wraps the provider without creating a data source yet.
   */
  public static Factory<UserPreferencesDataSource> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserPreferencesDataSource_Factory(sharedPreferencesProvider);
  }
}
