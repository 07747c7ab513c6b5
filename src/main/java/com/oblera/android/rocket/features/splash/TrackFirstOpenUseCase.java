/*
 * Sends the app-first-open analytics event while the first-open data source still reports a first
 * open, then records the open so later calls skip the event; once the user-preferences categories
 * have been shown, nothing is tracked.
 */
package com.oblera.android.rocket.features.splash;

import com.oblera.android.rocket.analytics.AnalyticsAgent;
import com.oblera.android.rocket.features.userpreferences.UserPreferencesDataSource;

import javax.inject.Inject;

public class TrackFirstOpenUseCase {

  private final FirstOpenDataSource firstOpenDataSource;
  private final UserPreferencesDataSource userPreferencesDataSource;
  private final AnalyticsAgent analyticsAgent;

  @Inject
  public TrackFirstOpenUseCase(FirstOpenDataSource firstOpenDataSource,
      UserPreferencesDataSource userPreferencesDataSource,
      AnalyticsAgent analyticsAgent) {
    this.firstOpenDataSource = firstOpenDataSource;
    this.userPreferencesDataSource = userPreferencesDataSource;
    this.analyticsAgent = analyticsAgent;
  }

  public void appOpened() {
    if (userPreferencesDataSource.isUserPreferencesCategoriesShown()) {
      return;
    }

    if (firstOpenDataSource.isAppFirstOpen()) {
      analyticsAgent.sendAppFirstOpenEvent();
      // Marked only after the event call returns, so if sending throws, the flag stays unset and a
      // later appOpened sends again.
      firstOpenDataSource.setAppOpened();
    }
  }
}
