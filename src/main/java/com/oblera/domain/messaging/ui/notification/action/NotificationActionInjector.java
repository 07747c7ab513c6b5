package com.oblera.domain.messaging.ui.notification.action;

import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

/**
 * Adds actions (such as the inline reply) to a notification being built.
 */
public interface NotificationActionInjector {

    NotificationCompat.Builder execute(@NonNull NotificationCompat.Builder builder,
            @NonNull NotificationMessage notificationMessage);
}
