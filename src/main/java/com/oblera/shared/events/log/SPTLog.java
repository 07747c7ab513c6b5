package com.oblera.shared.events.log;

/**
 * Logging contract of the tracking SDK; each call returns what android.util.Log returns, or 0
 * when nothing was written.
 */
public interface SPTLog {
    int v(String tag, String msg);

    int d(String tag, String msg);

    int i(String tag, String msg);

    int w(String tag, String msg);

    int e(String tag, String msg);
}
