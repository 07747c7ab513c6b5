package com.oblera.knocker.android;

import android.content.Context;

import com.oblera.knocker.android.model.KnockerNotification;

/**
 * Acts on a received Knocker notification, e.g. by showing it.
 */
public interface KnockerNotificationHandler {

    void handleNotificationReceived(Context context, KnockerNotification notification, boolean inBackground);
}
