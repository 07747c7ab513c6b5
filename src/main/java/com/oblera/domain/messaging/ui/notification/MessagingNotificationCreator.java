/*
 * Contract for turning a NotificationMessage into a notification. createNotification returns a
 * NotificationCompat builder, while createAndShowNotification also shows it and returns a boolean.
 */
package com.oblera.domain.messaging.ui.notification;

import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

/**
 * Builds and shows the notification of a received message.
 */
public interface MessagingNotificationCreator {

    boolean createAndShowNotification(@NonNull NotificationMessage notificationMessage);

    NotificationCompat.Builder createNotification(@NonNull NotificationMessage notificationMessage);
}
