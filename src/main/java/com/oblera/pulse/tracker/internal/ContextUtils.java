package com.oblera.pulse.tracker.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.util.HashMap;

/**
 * Class to store an application context.
 *
 * <p>Note that the application Context is a singleton, so it does not leak.
 */
public class ContextUtils {
    /**
     * Null until init() runs; every accessor except init() throws while it is null.
     */
    @Nullable
    private static Context applicationContext;
    @NonNull
    private static final HashMap<String, SharedPreferences> sharedPreferencesMap = new HashMap<>();

    @VisibleForTesting
    static void resetForTesting() {
        // Clears both fields so tests can call init() again without hitting the
        // already-initialized exception.
        applicationContext = null;
        sharedPreferencesMap.clear();
    }

    /**
     * Stores the application context of the given context. May only be invoked once.
     *
     * @param context any context; its application context is stored.
     */
    public static void init(@NonNull Context context) {
        if (applicationContext != null) {
            throw new RuntimeException("ContextUtils have already been initialized.");
        }
        // Keeps only the application context, so the Activity or Service passed in is not held.
        applicationContext = context.getApplicationContext();
    }

    /**
     * @return The stored application context.
     */
    @NonNull
    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new RuntimeException("ContextUtils have not been initialized.");
        }
        return applicationContext;
    }

    /**
     * Returns shared preferences for the given name, cached per name.
     *
     * @param name The name of the shared preferences set.
     * @return the preferences corresponding to {@code name}.
     */
    @NonNull
    public static SharedPreferences getSharedPreferences(@NonNull String name) {
        // Cached names return here on any thread, including the main thread.
        SharedPreferences preferences;
        synchronized (sharedPreferencesMap) {
            preferences = sharedPreferencesMap.get(name);
        }
        if (preferences != null) {
            return preferences;
        }

        // Creation holds the lock throughout; two threads asking for a new name produce a single
        // instance.
        synchronized (sharedPreferencesMap) {
            // Recheck map in case another thread placed the SharedPreferences in the meantime.
            preferences = sharedPreferencesMap.get(name);
            if (preferences != null) {
                return preferences;
            }

            // SharedPreferences must be created on a background thread.
            if (ThreadUtils.isMainThread()) {
                throw new RuntimeException(
                        "Do not attempt to create SharedPreferences from the main thread.");
            }

            // Fails with "not been initialized" if init() has not run.
            preferences = getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            sharedPreferencesMap.put(name, preferences);
            return preferences;
        }
    }
}
