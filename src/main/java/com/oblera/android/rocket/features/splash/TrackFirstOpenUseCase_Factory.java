/*
 * Creates TrackFirstOpenUseCase objects by reading its three dependencies from providers each time
 * get is called. The constructor and create only store the providers unresolved. No data source or
 * analytics agent is obtained until a use case is actually requested.
 */
package com.oblera.android.rocket.features.splash;

import com.oblera.android.rocket.analytics.AnalyticsAgent;
import com.oblera.android.rocket.features.userpreferences.UserPreferencesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackFirstOpenUseCase_Factory implements Factory<TrackFirstOpenUseCase> {
  private final Provider<FirstOpenDataSource> firstOpenDataSourceProvider;

  private final Provider<UserPreferencesDataSource> userPreferencesDataSourceProvider;

  private final Provider<AnalyticsAgent> analyticsAgentProvider;

  public TrackFirstOpenUseCase_Factory(
      Provider<FirstOpenDataSource> firstOpenDataSourceProvider,
      Provider<UserPreferencesDataSource> userPreferencesDataSourceProvider,
      Provider<AnalyticsAgent> analyticsAgentProvider) {
    this.firstOpenDataSourceProvider = firstOpenDataSourceProvider;
    this.userPreferencesDataSourceProvider = userPreferencesDataSourceProvider;
    this.analyticsAgentProvider = analyticsAgentProvider;
  }

  @Override
  public TrackFirstOpenUseCase get() {
    // Each call returns a new use case; the providers are queried in argument order and their
    // results are passed by position to the constructor.
    return new TrackFirstOpenUseCase(
        firstOpenDataSourceProvider.get(),
        userPreferencesDataSourceProvider.get(),
        analyticsAgentProvider.get());
  }

  public static Factory<TrackFirstOpenUseCase> create(
      Provider<FirstOpenDataSource> firstOpenDataSourceProvider,
      Provider<UserPreferencesDataSource> userPreferencesDataSourceProvider,
      Provider<AnalyticsAgent> analyticsAgentProvider) {
    return new TrackFirstOpenUseCase_Factory(
        firstOpenDataSourceProvider, userPreferencesDataSourceProvider, analyticsAgentProvider);
  }
}
