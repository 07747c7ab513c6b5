package com.oblera.domain.messaging.rtm.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class has to be instantiated as a Context (application for example) because it registers
 * itself as an {@link Application.ActivityLifecycleCallbacks} and {@link ComponentCallbacks2}
 */
public class ContextForegroundChecker implements
        Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2,
        ForegroundChecker {

    private static final int APP_STATUS_FOREGROUND = 0;
    private static final int APP_STATUS_BACKGROUND = 1;

    private final List<ForegroundListener> listeners = new ArrayList<>();
    /**
     * This starts at 0, so the app counts as foreground until the first qualifying trim callback.
     */
    private int appStatus;

    /**
     * The cast needs an Application. Any other Context throws ClassCastException before the
     * component callbacks are registered.
     */
    public ContextForegroundChecker(Context context) {
        ((Application) context).registerActivityLifecycleCallbacks(this);
        context.registerComponentCallbacks(this);
    }

    @Override
    public boolean isForeground() {
        return appStatus == APP_STATUS_FOREGROUND;
    }

    @Override
    public void addListener(ForegroundListener listener) {
        // Listeners are never removed. A listener added twice is notified twice, and null entries
        // are kept but skipped when notifying.
        listeners.add(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // NOTHING TO DO
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // NOTHING TO DO
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // NOTHING TO DO
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Every resumed activity notifies the listeners again, even when the app is already
        // foreground.
        foregroundAdvise();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // NOTHING TO DO
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // NOTHING TO DO
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // NOTHING TO DO
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // NOTHING TO DO
    }

    @Override
    public void onLowMemory() {
        // NOTHING TO DO
    }

    private void backgroundAdvice() {
        for (ForegroundListener l : listeners) {
            if (ObjectsUtils.isNonNull(l)) {
                l.background();
            }
        }
        // The status changes only after all listeners have run, so a listener that calls
        // isForeground still sees the previous state.
        appStatus = APP_STATUS_BACKGROUND;
    }

    private void foregroundAdvise() {
        for (ForegroundListener l : listeners) {
            if (l != null) {
                l.foreground();
            }
        }
        appStatus = APP_STATUS_FOREGROUND;
    }

    /**
     * Just executes background advice when the trim level is
     * {@link ComponentCallbacks2#TRIM_MEMORY_UI_HIDDEN} or higher
     */
    @Override
    public void onTrimMemory(int level) {
        // Levels below this are ignored. Each qualifying call notifies the listeners again.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            backgroundAdvice();
        }
    }
}
