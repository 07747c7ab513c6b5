/*
 * Builds the tracking events for SDK initialisation; the failure detail is String.valueOf of the
 * throwable, so a null throwable gives "null".
 */
package com.oblera.login.internal.error;

import com.oblera.login.internal.tracking.Tracker;

/**
 * Tracking events for the outcome of the SDK initialisation.
 */
public final class ErrorMapper {

    private ErrorMapper() {
    }

    public static Tracker.Event initializationFailed(Throwable throwable) {
        return new Tracker.Event("initialization_failed", String.valueOf(throwable));
    }

    public static Tracker.Event initializationSucceeded() {
        return new Tracker.Event("initialization_succeeded", "");
    }
}
