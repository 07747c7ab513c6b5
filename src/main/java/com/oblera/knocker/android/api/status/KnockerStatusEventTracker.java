/*
 * Sends a received or read status for a notification to the Knocker server at the given base URL.
 * Both public methods funnel into updateStatus, which builds a Retrofit client for that URL and
 * sends the status body for the notification's id. The call may retry on server errors, and
 * nothing reports the outcome back to the caller.
 */
package com.oblera.knocker.android.api.status;

import com.oblera.knocker.android.api.RetryCallAdapterFactory;
import com.oblera.knocker.android.api.RetryingCall;
import com.oblera.knocker.android.model.KnockerNotification;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reports to Knocker that a notification was received or read.
 */
public class KnockerStatusEventTracker {

    /**
     * One adapter factory per tracker, reused by every Retrofit built in updateStatus.
     */
    private final RetryCallAdapterFactory callAdapterFactory = RetryCallAdapterFactory.create();

    public void onNotificationReceived(HttpUrl knockerUrl, KnockerNotification notification) {
        updateStatus(knockerUrl, notification, EventStatusPayload.RECEIVED);
    }

    public void onNotificationRead(HttpUrl knockerUrl, KnockerNotification notification) {
        updateStatus(knockerUrl, notification, EventStatusPayload.READ);
    }

    private void updateStatus(HttpUrl knockerUrl, KnockerNotification notification, String status) {
        // A fresh Retrofit is built for each status update, so each call may target a different
        // base URL.
        UpdateNotificationStatusApi api = new Retrofit.Builder()
                .baseUrl(knockerUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(callAdapterFactory)
                .build()
                .create(UpdateNotificationStatusApi.class);
        // Enqueued without a callback. The checker asks for a retry only when the code is 500 or
        // above, so a 404 is never retried by it.
        api.updateNotificationRead(notification.getNotificationId(), new EventStatusPayload(status))
                .enqueue(new RetryingCall.ServerErrorRetryChecker<Void>());
    }
}
