package com.oblera.shared.events.util;

/**
 * Log tag used when reading the application's own package information.
 */
public final class ApplicationInfo {
    public static final String TAG = "ApplicationInfo";

    private ApplicationInfo() { }
}
