package com.oblera.domain.messaging.ui.notification.channel;

/**
 * Creates the notification channel messaging notifications are posted to.
 */
public interface NotificationChannelCreator {

    void execute();
}
