/*
 * Keeps one SharedPreferences flag that says whether the highlight should be shown.
 * hasToShowHighlight reads it as true until persistHighlight stores false. Both methods do their
 * work when called, not when the returned Observable is subscribed to.
 */
package com.oblera.domain.messaging.repositories.source.highlight;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

import io.reactivex.Observable;

@AutoValue
public abstract class SharedPreferencesHighlightDataSource implements HighlightDataSource {

    public static final String SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW = "SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW";

    public static SharedPreferencesHighlightDataSource create(@NonNull SharedPreferences sharedPreferences){
        return new AutoValue_SharedPreferencesHighlightDataSource(sharedPreferences);
    }

    @Override
    public Observable<Boolean> hasToShowHighlight() {
        SharedPreferences preferences = getSharedPreferences();
        // Observable.just wraps the value already read; if the key has never been written the
        // default true is used.
        return Observable.just(preferences.getBoolean(SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW, true));
    }

    @Override
    public Observable<Void> persistHighlight() {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW, false);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following hasToShowHighlight already sees false.
        editor.apply();
        // Completes without emitting, since the Void stream carries no value.
        return Observable.empty();
    }

    abstract SharedPreferences getSharedPreferences();
}
