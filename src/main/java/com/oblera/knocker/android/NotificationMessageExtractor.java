package com.oblera.knocker.android;

import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.oblera.knocker.android.exceptions.NonValidNotificationException;
import com.oblera.knocker.android.model.KnockerNotification;

import java.util.Map;

/**
 * Reads a Knocker notification from the data of a push. A push without a notification id or a
 * service id is not a Knocker notification.
 */
class NotificationMessageExtractor {

    static final String NOTIFICATION_ID = "notification_id";
    static final String SERVICE_ID = "service_id";
    static final String CONTENT = "content";

    KnockerNotification extract(RemoteMessage remoteMessage) throws NonValidNotificationException {
        Map<String, String> data = remoteMessage == null ? null : remoteMessage.getData();
        if (data == null || TextUtils.isEmpty(data.get(NOTIFICATION_ID)) || TextUtils.isEmpty(data.get(SERVICE_ID))) {
            throw new NonValidNotificationException("Push without " + NOTIFICATION_ID + " or " + SERVICE_ID);
        }
        return new KnockerNotification(data.get(NOTIFICATION_ID), data.get(SERVICE_ID), data.get(CONTENT));
    }
}
