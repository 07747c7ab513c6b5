/*
 * Factory for DraftDataSource's @Inject constructor. get() builds a new instance from the
 * provider's SharedPreferences on each call, so each instance reloads and reconciles the stored
 * draft. The static methods build a factory or an instance directly.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftDataSource_Factory implements Factory<DraftDataSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DraftDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DraftDataSource get() {
    return new DraftDataSource(sharedPreferencesProvider.get());
  }

  public static Factory<DraftDataSource> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DraftDataSource_Factory(sharedPreferencesProvider);
  }

  public static DraftDataSource newDraftDataSource(SharedPreferences sharedPreferences) {
    return new DraftDataSource(sharedPreferences);
  }
}
