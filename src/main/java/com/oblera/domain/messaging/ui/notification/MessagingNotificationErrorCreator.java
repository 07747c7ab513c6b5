package com.oblera.domain.messaging.ui.notification;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

/**
 * Shows a notification telling that a reply could not be sent.
 */
public interface MessagingNotificationErrorCreator {

    void createNotificationError(@NonNull NotificationMessage notificationMessage);
}
