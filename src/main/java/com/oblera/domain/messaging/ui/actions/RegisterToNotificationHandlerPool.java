/*
 * Wraps a NotificationHandlerPool in an AutoValue value so callers can add and remove notification
 * handlers through it; register and unregister pass the handler straight to the pool.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ui.notification.NotificationHandler;
import com.oblera.domain.messaging.ui.notification.NotificationHandlerPool;

@AutoValue
public abstract class RegisterToNotificationHandlerPool {

    public static RegisterToNotificationHandlerPool create(
            @NonNull NotificationHandlerPool notificationHandlerPool) {
        return new AutoValue_RegisterToNotificationHandlerPool(
                notificationHandlerPool);
    }

    public void register(NotificationHandler notificationHandler) {
        getNotificationHandlerPool().register(notificationHandler);
    }

    public void unregister(NotificationHandler notificationHandler) {
        getNotificationHandlerPool().unregister(notificationHandler);
    }


    /**
     * Implemented by the generated AutoValue subclass, returning the pool passed to create.
     */
    abstract NotificationHandlerPool getNotificationHandlerPool();

}
