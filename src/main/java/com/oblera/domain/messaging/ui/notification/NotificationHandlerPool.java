/*
 * Keeps the registered handlers in a plain ArrayList. buildNotification walks that list and stops
 * at the first handler whose notify returns true.
 */
package com.oblera.domain.messaging.ui.notification;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.notification.model.MessagingNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Ordered collection of {@link NotificationHandler}</p>
 *
 * <p>Offered to the {@link NotificationCenter} to process the notifications;
 * the most recently registered handler is tried first</p>
 *
 * @see NotificationHandler
 * @see NotificationCenter
 */
public class NotificationHandlerPool {

    @NonNull
    private final List<NotificationHandler> notificationHandlers = new ArrayList<>();

    public boolean buildNotification(MessagingNotification messagingNotification) {
        // Walks backwards from the last index: after register(A) then register(B), B is asked
        // first and A only if B returns false. Null entries are skipped.
        for (int pos = notificationHandlers.size() - 1; pos >= 0; pos--) {
            if (notificationHandlers.get(pos) != null && notificationHandlers.get(pos).notify(messagingNotification)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Duplicates are allowed, so a handler registered twice is asked at its later position first.
     */
    public void register(NotificationHandler notificationHandler) {
        notificationHandlers.add(notificationHandler);
    }

    public void unregister(NotificationHandler notificationHandler) {
        // Removes only the first occurrence, matched by equals.
        notificationHandlers.remove(notificationHandler);
    }

    public boolean contains(NotificationHandler notificationHandler) {
        return notificationHandlers.contains(notificationHandler);
    }

    public void clear() {
        notificationHandlers.clear();
    }
}
