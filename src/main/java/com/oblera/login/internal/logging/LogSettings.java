/*
 * Holds a process-wide debug switch and a logger that writes formatted lines under one tag only
 * while the switch is on; the Logger reads the switch from the singleton.
 */
package com.oblera.login.internal.logging;

import android.util.Log;

import java.util.Locale;

/**
 * Debug logging of the login SDK; silent unless debug is on.
 */
public final class LogSettings {

    static final String TAG = "ObleraLogin";

    private static final LogSettings INSTANCE = new LogSettings();
    private static final Logger LOGGER = new Logger();

    private volatile boolean debug;

    private LogSettings() {
    }

    public static LogSettings getInstance() {
        return INSTANCE;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public static final class Logger {
        public void log(String format, Object... args) {
            // Checked before formatting, so nothing is formatted while debug is off;
            // Locale.ENGLISH keeps digits ASCII whatever the device locale.
            if (INSTANCE.debug) {
                Log.d(TAG, String.format(Locale.ENGLISH, format, args));
            }
        }
    }
}
