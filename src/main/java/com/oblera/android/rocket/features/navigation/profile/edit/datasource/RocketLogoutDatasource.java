/*
 * Clears locally stored profile entries from SharedPreferences inside a Completable that does its
 * work only when subscribed.
 */
package com.oblera.android.rocket.features.navigation.profile.edit.datasource;

import android.content.SharedPreferences;

import io.reactivex.Completable;

import javax.inject.Inject;

public class RocketLogoutDatasource implements LogoutDataSource {

    private SharedPreferences sharedPreferences;

    @Inject
    public RocketLogoutDatasource(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Completable logout(String chatId) {
        return Completable.fromAction(() -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("preferred_categories");
            editor.remove("user_avatar_url");
            editor.remove("user_start_date");
            editor.remove("user_display_name");
            editor.remove("user_phone");
            // Unlike the other keys, this flag is written as true rather than removed, so it is
            // still present after logout.
            editor.putBoolean("MUST_RESEND_FCM_TOKEN", true);
            editor.remove("TERMS_ACCEPTED");
            // apply commits to memory at once and writes to disk asynchronously, so the
            // Completable can complete before the disk write has finished.
            editor.apply();
        });
    }
}
