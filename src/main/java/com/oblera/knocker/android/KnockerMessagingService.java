/*
 * Receives Firebase Cloud Messaging messages and hands each one, with the service's base context,
 * to Knocker for parsing, tracking, storage and dispatch; the returned notification id is not
 * used.
 */
package com.oblera.knocker.android;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class KnockerMessagingService extends FirebaseMessagingService {

    private static final String TAG = KnockerMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Received message from: " + remoteMessage.getFrom());

        Context context = getBaseContext();
        Knocker.onMessageReceived(context, remoteMessage);
    }
}
