package com.oblera.domain.messaging.ui.notification;

import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;

/**
 * Receives a messaging push. Returns true when it consumed the notification.
 */
public interface NotificationHandler {

    boolean notify(MessagingNotification notification);
}
