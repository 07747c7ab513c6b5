/*
 * Sends notification received and read events out to every tracker: first to a
 * KnockerStatusEventTracker created here, which is given the current base URL, then to the
 * trackers in list order. The list is built once at construction and is private, so trackers added
 * to a config afterwards are not included.
 */
package com.oblera.knocker.android;

import android.content.Context;
import android.util.Log;

import com.oblera.knocker.android.api.status.KnockerStatusEventTracker;
import com.oblera.knocker.android.model.KnockerNotification;
import com.oblera.knocker.android.tracking.KnockerEventTracker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

final class KnockerTracking {

    private static final String TAG = KnockerTracking.class.getSimpleName();

    private final List<KnockerEventTracker> knockerEventTrackers = new ArrayList<>();
    private final KnockerStatusEventTracker knockerStatusEventTracker;

    KnockerTracking(List<KnockerEventTracker> knockerEventTrackers) {
        // An optional tracker found by class name goes first in the list, ahead of the configured
        // ones. If it is absent, that is logged as an error but does not stop construction.
        KnockerEventTracker sptKnockerEventTracker = DependenciesClassChecker.getSPTKnockerEventTrackerIfPresent();
        if (sptKnockerEventTracker != null) {
            Log.d(TAG, "SPTEventTracker found, adding it to the event tracker manager");
            this.knockerEventTrackers.add(sptKnockerEventTracker);
        } else {
            Log.e(TAG, "SPTEventTracker not found. Make sure you include it in your dependencies," +
                    "so you can get insights information when the notifications are received");
        }
        if (knockerEventTrackers != null) {
            // addAll copies the elements into this class's own list, and a null list is treated as
            // empty.
            this.knockerEventTrackers.addAll(knockerEventTrackers);
        }

        knockerStatusEventTracker = new KnockerStatusEventTracker();
    }

    void onNotificationReceived(Context context, HttpUrl knockerUrl, KnockerNotification knockerNotification) {
        knockerStatusEventTracker.onNotificationReceived(knockerUrl, knockerNotification);
        for (KnockerEventTracker knockerEventTracker : knockerEventTrackers) {
            knockerEventTracker.onNotificationReceived(context, knockerNotification);
        }
    }

    void onNotificationRead(Context context, HttpUrl knockerUrl, KnockerNotification knockerNotification) {
        knockerStatusEventTracker.onNotificationRead(knockerUrl, knockerNotification);
        for (KnockerEventTracker knockerEventTracker : knockerEventTrackers) {
            knockerEventTracker.onNotificationRead(context, knockerNotification);
        }
    }
}
