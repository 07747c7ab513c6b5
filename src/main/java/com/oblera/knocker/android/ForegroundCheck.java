/*
 * Tracks whether any activity of the app is on screen, using one shared instance that listens to
 * activity lifecycle callbacks. A pause does not clear the foreground flag at once. It schedules a
 * delayed check, and a resume that arrives before the check runs cancels it, so moving between two
 * activities keeps the app in the foreground. It also reports a notification as read when an
 * activity is created from an Intent that carries the read-id extra.
 */
package com.oblera.knocker.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.oblera.knocker.android.model.KnockerNotification;

class ForegroundCheck implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "com.oblera.knocker.android.ForegroundCheck";

    private static final long CHECK_DELAY = 500;

    private static ForegroundCheck instance = new ForegroundCheck();

    private boolean foreground = false;
    private boolean paused = true;
    private boolean registered = false;

    private Handler handler;
    private Runnable check;

    /**
     * Registers the shared instance at most once, so repeated initialisation does not add
     * duplicate lifecycle callbacks.
     */
    static ForegroundCheck init(Application application) {
        if(! instance.registered) {
            application.registerActivityLifecycleCallbacks(instance);
            instance.registered = true;
        }
        return instance;
    }

    boolean isForeground() {
        return foreground;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        foreground = true;

        removeCallback();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        removeCallback();
        postCallback();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            String notificationReadId = intent.getStringExtra(Knocker.EXTRA_NOTIFICATION_READ_ID);

            if (notificationReadId != null) {
                KnockerNotification notification = Knocker.getNotification(activity, notificationReadId);

                if (notification != null) {
                    Knocker.onMessageRead(activity, notification);
                }

                // The extra is removed whether or not the notification was found, so this Intent
                // is not reported as read again.
                intent.removeExtra(Knocker.EXTRA_NOTIFICATION_READ_ID);
            }
        }
    }

    private void postCallback() {
        check = new Runnable() {
            @Override
            public void run() {
                // Example: activity A pauses at 0 ms and nothing resumes, so at 500 ms paused is
                // still true and foreground becomes false. If activity B had resumed at 100 ms,
                // this runnable would have been removed before it ran.
                if (foreground && paused) {
                    foreground = false;
                }
                else {
                    Log.i(TAG, "still foreground");
                }
            }
        };
        getHandler().postDelayed(check, CHECK_DELAY);
    }

    private void removeCallback() {
        if (check != null) {
            getHandler().removeCallbacks(check);
            check = null;
        }
    }

    private Handler getHandler() {
        if(handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
