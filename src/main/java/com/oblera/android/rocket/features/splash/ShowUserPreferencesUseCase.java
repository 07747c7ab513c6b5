/*
 * Decides whether the user preferences screen should appear, answering true exactly while the data
 * source reports its categories as not yet shown.
 */
package com.oblera.android.rocket.features.splash;

import com.oblera.android.rocket.features.userpreferences.UserPreferencesDataSource;

import javax.inject.Inject;

public class ShowUserPreferencesUseCase {

    private final UserPreferencesDataSource userPreferencesDataSource;

    @Inject
    public ShowUserPreferencesUseCase(UserPreferencesDataSource userPreferencesDataSource) {
        this.userPreferencesDataSource = userPreferencesDataSource;
    }

    public boolean shouldShowUserPreferences() {
        return !userPreferencesDataSource.isUserPreferencesCategoriesShown();
    }
}
