/*
 * Launches an activity for a result through a Fragment or Activity and hands the answer to one
 * pending callback. Each create method wraps the host's startActivityForResult, and
 * startActivityForResult stores the callback and launches with REQUEST_CODE. The host must forward
 * its own onActivityResult here, which calls the callback and then clears it.
 */
package com.oblera.android.rocket.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import timber.log.Timber;

public class ActivityResultHelper {

    static final int REQUEST_CODE = 454;

    /**
     * Only one callback is held, so a second start before the first result arrives replaces the
     * first callback.
     */
    private Callback resultCallback;

    private ActivityResultHandler activityResultHandler;

    public static ActivityResultHelper create(Fragment fragment) {
        return new ActivityResultHelper(fragment::startActivityForResult);
    }

    public static ActivityResultHelper create(Activity activity) {
        return new ActivityResultHelper(activity::startActivityForResult);
    }

    ActivityResultHelper(ActivityResultHandler activityResultHandler) {
        this.activityResultHandler = activityResultHandler;
    }

    public void startActivityForResult(Intent intent, Callback callback) {
        resultCallback = callback;
        activityResultHandler.startActivityForResult(intent, REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (resultCallback != null) {
                resultCallback.onActivityResult(resultCode, data);
                // Clearing it means a repeated result with the same code logs a warning instead of
                // calling the callback twice.
                resultCallback = null;
            } else {
                Timber.w("onActivityResult: no callback set. Check if you aren't using duplicate request codes (%d)", REQUEST_CODE);
            }
        }
    }

    interface ActivityResultHandler {
        void startActivityForResult(Intent intent, int requestCode);
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}
