/*
 * Holds the signed-in user's profile in memory and copies some of its fields into
 * SharedPreferences: the display name, the avatar URL and the preferred category ids as JSON.
 * populate(Profile) sets the in-memory profile and logout() clears it. getProfile() fails with
 * NoProfileException while no profile is held, so a caller can fall back to another source.
 * populate(String) changes only the stored display name.
 */
package com.oblera.android.rocket.profile;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.oblera.android.rocket.profile.model.Avatar;
import com.oblera.android.rocket.profile.model.Profile;
import com.oblera.android.rocket.profile.model.UserPreferences;

import io.reactivex.Completable;
import io.reactivex.Single;

public class CacheProfileDataSource {

    private static final String KEY_USER_DISPLAY_NAME = "user_display_name";
    private static final String KEY_USER_AVATAR_URL = "user_avatar_url";
    private static final String KEY_PREFERRED_CATEGORIES = "preferred_categories";
    private final SharedPreferences sharedPreferences;
    /**
     * Null until the first populate(Profile) and again after logout(); getProfile() treats null as
     * a cache miss.
     */
    private Profile profile;

    CacheProfileDataSource(SharedPreferences sharedPreferences){
        this.sharedPreferences = sharedPreferences;
    }

    Single<Profile> getProfile() {
        // fromCallable runs the null check at subscription time, so a profile populated after this
        // Single was built is still seen.
        return Single.fromCallable(() -> {
            if(profile == null){
                throw new NoProfileException();
            }
            return profile;
        });
    }

    void populate(String displayName) {
        // A null name is ignored, so the name already stored is kept rather than erased.
        if(displayName == null) return;
        sharedPreferences.edit().putString(KEY_USER_DISPLAY_NAME, displayName).apply();
    }

    void populate(Profile profile) {
        if(profile == null) return;
        this.profile = profile;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USER_DISPLAY_NAME, profile.getDisplayName());

        Avatar avatar = profile.getAvatar();
        if (avatar != null) {
            editor.putString(KEY_USER_AVATAR_URL, avatar.getUrl());
        } else {
            // The key is removed when there is no avatar, so a URL from an earlier populate does
            // not linger.
            editor.remove(KEY_USER_AVATAR_URL);
        }

        UserPreferences preferences = profile.getPreferences();
        if (preferences != null && preferences.getCategoryIds() != null) {
            // The category id collection is serialized by Gson into a single JSON string under one
            // key.
            editor.putString(KEY_PREFERRED_CATEGORIES, new Gson().toJson(preferences.getCategoryIds()));
        } else {
            editor.remove(KEY_PREFERRED_CATEGORIES);
        }

        // apply() writes asynchronously, and the puts and removes above are committed together as
        // one edit.
        editor.apply();
    }

    Completable logout() {
        // Only the in-memory profile is cleared, so the next getProfile() errors until
        // populate(Profile) runs again.
        return Completable.fromAction(() -> this.profile = null);
    }

}
