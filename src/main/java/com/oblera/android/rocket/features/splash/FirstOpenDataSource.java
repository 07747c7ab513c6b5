/*
 * Records whether the app has been opened before as one boolean in shared preferences.
 */
package com.oblera.android.rocket.features.splash;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class FirstOpenDataSource {

    private static final String KEY_APP_FIRST_OPEN = "app_first_open";
    private final SharedPreferences sharedPreferences;

    @Inject
    FirstOpenDataSource(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    boolean isAppFirstOpen() {
        // Defaults to true, so a fresh install or cleared preferences counts as a first open until
        // setAppOpened runs.
        return sharedPreferences.getBoolean(KEY_APP_FIRST_OPEN, true);
    }

    void setAppOpened() {
        sharedPreferences.edit()
                .putBoolean(KEY_APP_FIRST_OPEN, false)
                .apply();
    }
}
