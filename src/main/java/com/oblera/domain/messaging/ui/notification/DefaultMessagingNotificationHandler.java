/*
 * Handles a messaging notification in two steps: it records the notification in a data source
 * under its conversation id, then asks a creator to build and show it.
 */
package com.oblera.domain.messaging.ui.notification;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

public class DefaultMessagingNotificationHandler implements NotificationHandler {

  @NonNull private final MessagingNotificationCreator notificationCreator;
  @NonNull private final NotificationDataSource notificationDataSource;

  public DefaultMessagingNotificationHandler(@NonNull final MessagingNotificationCreator notificationCreator,
                              @NonNull final NotificationDataSource notificationDataSource) {

    this.notificationCreator = notificationCreator;
    this.notificationDataSource = notificationDataSource;
  }

  @Override
  public boolean notify(MessagingNotification notification) {
    // A null notification is neither stored nor shown, and the method reports false.
    if (notification == null) return false;

    NotificationMessage notificationMessage = NotificationMessage.builder()
            .withMessagingNotification(notification)
            .build();

    String conversationId = notification.getConversationId();
    // add runs before display, so it happens whether or not the creator later succeeds.
    notificationDataSource.add(conversationId, notification);

    // Returns the creator's own result for building and showing the notification.
    return notificationCreator.createAndShowNotification(notificationMessage);
  }

}
