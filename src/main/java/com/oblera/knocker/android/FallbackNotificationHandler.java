package com.oblera.knocker.android;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the pushes that are not Knocker notifications.
 */
public interface FallbackNotificationHandler {

    void handleNotification(Context context, RemoteMessage remoteMessage, boolean inBackground);
}
