/*
 * Supplies ShowUserPreferencesUseCase objects for injection, pulling a UserPreferencesDataSource
 * from its provider on each get.
 */
package com.oblera.android.rocket.features.splash;

import com.oblera.android.rocket.features.userpreferences.UserPreferencesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowUserPreferencesUseCase_Factory implements Factory<ShowUserPreferencesUseCase> {
  private final Provider<UserPreferencesDataSource> userPreferencesDataSourceProvider;

  public ShowUserPreferencesUseCase_Factory(
      Provider<UserPreferencesDataSource> userPreferencesDataSourceProvider) {
    this.userPreferencesDataSourceProvider = userPreferencesDataSourceProvider;
  }

  @Override
  public ShowUserPreferencesUseCase get() {  
    // A new use case is built per call; whether the data source beneath it is shared depends on
    // the provider given to create.
    return new ShowUserPreferencesUseCase(userPreferencesDataSourceProvider.get());
  }

  public static Factory<ShowUserPreferencesUseCase> create(
      Provider<UserPreferencesDataSource> userPreferencesDataSourceProvider) {
    return new ShowUserPreferencesUseCase_Factory(userPreferencesDataSourceProvider);
  }
}
