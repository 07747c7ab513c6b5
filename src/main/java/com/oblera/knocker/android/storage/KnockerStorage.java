package com.oblera.knocker.android.storage;

import android.content.Context;

import com.oblera.knocker.android.model.KnockerNotification;

/**
 * Keeps the received notifications so they can be looked up by id when they are read.
 */
public interface KnockerStorage {

    void storeNotification(Context context, KnockerNotification notification);

    KnockerNotification getNotification(Context context, String notificationId);

    KnockerNotification getLastNotification(Context context);

    void clear(Context context);
}
