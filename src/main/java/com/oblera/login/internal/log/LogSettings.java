package com.oblera.login.internal.log;

import android.util.Log;

/**
 * Logs exceptions the login SDK recovers from, when debug logging is on.
 */
public final class LogSettings {

    private static final LogSettings INSTANCE = new LogSettings();

    private LogSettings() {
    }

    public static LogSettings getInstance() {
        return INSTANCE;
    }

    public void logException(Throwable throwable) {
        if (com.oblera.login.internal.logging.LogSettings.getInstance().isDebug()) {
            Log.w("ObleraLogin", throwable.getMessage(), throwable);
        }
    }
}
