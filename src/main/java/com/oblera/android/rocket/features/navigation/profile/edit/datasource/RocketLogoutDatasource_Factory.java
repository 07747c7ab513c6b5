/*
 * Dagger Factory that creates a new RocketLogoutDatasource on every get and passes it the
 * SharedPreferences its provider returns for that call.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.datasource;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RocketLogoutDatasource_Factory
        implements Factory<RocketLogoutDatasource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RocketLogoutDatasource_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RocketLogoutDatasource get() {
    return new RocketLogoutDatasource(sharedPreferencesProvider.get());
  }

  public static Factory<RocketLogoutDatasource> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // create only stores the provider, and SharedPreferences is not fetched until get runs.
    return new RocketLogoutDatasource_Factory(sharedPreferencesProvider);
  }
}
