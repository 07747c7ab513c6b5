package com.oblera.domain.messaging.ui.notification;

import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;

import java.util.Map;

/**
 * <p>Verifies that the received notification must be processed</p>
 * <p>If so, it transforms the data in {@code Map<String, String>} to {@link MessagingNotification}
 * and starts the notification-building process via {@link NotificationCenter}</p>
 *
 * @see NotificationCenter
 */
public class NotificationProcessor {

    private final NotificationCenter notificationCenter;
    private final String messagingPushKey;
    private final String messagingPushValue;

    public NotificationProcessor(NotificationCenter notificationCenter, String messagingPushKey,
                                 String messagingPushValue) {
        this.notificationCenter = notificationCenter;
        this.messagingPushKey = messagingPushKey;
        this.messagingPushValue = messagingPushValue;
    }

    /**
     * This returns false, and does nothing, when the push-type key is missing or holds another
     * value, so callers can pass the push to other handlers.
     */
    public boolean processNotification(Map<String, String> data, String notificationId) {
        String pushType = data.get(messagingPushKey);
        // Comparing from messagingPushValue tolerates a missing key, but that value must not be
        // null.
        if (!messagingPushValue.equals(pushType)) {
            return false;
        }
        MessagingNotification messagingNotification = MessagingNotification.builder().withData(data).setNotificationId(notificationId).build();
        notificationCenter.processNotification(messagingNotification);
        // True means the push was accepted, even if NotificationCenter later drops it for another
        // user.
        return true;
    }
}
