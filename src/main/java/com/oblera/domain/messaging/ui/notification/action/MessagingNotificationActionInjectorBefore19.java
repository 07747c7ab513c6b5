/*
 * Implements NotificationActionInjector as a no-op. execute hands back the given builder
 * unchanged, so notifications built through it carry no reply action.
 */
package com.oblera.domain.messaging.ui.notification.action;

import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

public class MessagingNotificationActionInjectorBefore19 implements NotificationActionInjector {

    @NonNull
    @Override
    public NotificationCompat.Builder execute(@NonNull final NotificationCompat.Builder builder, @NonNull final NotificationMessage notificationMessage) {
        //Not supported
        return builder;
    }
}
