/*
 * Implements Persistence on a private SharedPreferences file with a fixed name, opened from the
 * application context, so every instance reads and writes the same file. It also passes listener
 * registration through to that file. An Editor batch is compared key by key with the stored
 * values, and the preferences editor is applied only when at least one key would change.
 */
package com.oblera.spt.tracking.sdk.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.oblera.spt.tracking.sdk.util.SPTEventTrackerJWEListener;

import java.util.AbstractMap;

public final class SharedPreferencesPersistence extends Persistence {
    @VisibleForTesting
    protected SharedPreferences prefs;

    public SharedPreferencesPersistence(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(CIS_PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    @Override
    protected String readString(String key) {
        return prefs.getString(key, null);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public void registerOnSharedPreferenceChangeListener(@NonNull SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(@NonNull SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void registerEventTrackerJWEListener(SPTEventTrackerJWEListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterEventTrackerJWEListener(SPTEventTrackerJWEListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    protected long readLong(String key) {
        // A missing long reads as 0, which matches a timestamp reset by invalidate().
        return prefs.getLong(key, 0);
    }

    @Override
    protected void applyEditor(Editor e) {
        applyEditor(e, prefs, prefs.edit());
    }

    @VisibleForTesting
    protected static String APPLY_EDITOR_GET_STRING_DEFAULT = "defaultString12345";

    @VisibleForTesting
    protected static void applyEditor(Editor e, SharedPreferences prefs, SharedPreferences.Editor editor) {

        boolean commitNeeded = false;

        for (AbstractMap.SimpleEntry<String, Object> action : e.actions) {
            // A null value removes the key, and only when it is present.
            if (action.getValue() == null) {
                if (prefs.contains(action.getKey())) {
                    commitNeeded = true;
                    editor.remove(action.getKey());
                }
            } else {
                // Only String and Long values are written; a value of any other type is skipped
                // without notice.
                if (action.getValue() instanceof String) {
                    if (!prefs.getString(action.getKey(), APPLY_EDITOR_GET_STRING_DEFAULT).equals(action.getValue())) {
                        commitNeeded = true;
                        editor.putString(action.getKey(), (String) action.getValue());
                    }
                } else if(action.getValue() instanceof Long) {
                    // The contains check is needed because getLong's default of 0 equals a new
                    // value of 0. Example: invalidate() on empty preferences still stores 0
                    // instead of being seen as unchanged.
                    if (!prefs.contains(action.getKey()) || prefs.getLong(action.getKey(), 0) != ((long)(Long)action.getValue())) {
                        commitNeeded = true;
                        editor.putLong(action.getKey(), (Long) action.getValue());
                    }
                }
            }
        }
        if (commitNeeded) {
            // apply() updates memory at once and writes to disk asynchronously.
            editor.apply();
        }
    }
}
