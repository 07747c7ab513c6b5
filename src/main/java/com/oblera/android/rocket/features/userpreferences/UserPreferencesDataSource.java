/*
 * Reports whether the category screen has been shown, reading the flag that the fragment sets in
 * onViewCreated.
 */
package com.oblera.android.rocket.features.userpreferences;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class UserPreferencesDataSource {

    private final SharedPreferences sharedPreferences;

    @Inject
    public UserPreferencesDataSource(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public boolean isUserPreferencesCategoriesShown() {
        // Returns false until that key has been written.
        return sharedPreferences.getBoolean(
                "user_preferences_categories_shown", false);
    }
}
