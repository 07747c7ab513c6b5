/*
 * Dagger module holding shared name constants and a singleton Handler bound to the main looper, so
 * work posted through an injected Handler from here runs on the main thread.
 */
package com.oblera.pulse.tracker.internal;

import android.os.Handler;
import android.os.Looper;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides commonly used application components.
 */
@dagger.Module
public class AppModule {

    public static final String SEQUENTIAL_EXECUTOR = "SequentialExecutor";
    public static final String PREFERENCES = "com.oblera.spt.tracking.sdk.CIS_PREFERENCE_FILE";
    public static final String CLIENT_ID = "clientId";

    @Provides
    @Singleton
    Handler provideHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
