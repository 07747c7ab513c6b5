/*
 * Derives the id for an error notification by appending a suffix string to a message id and
 * hashing the result with NotificationIdProvider. The suffix is read from the resource provider
 * and resolved through the Context.
 */
package com.oblera.domain.messaging.ui.actions;

import android.content.Context;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.notification.MessagingNotificationResourceProvider;

public class NotificationErrorIdProvider {

    @NonNull private final MessagingNotificationResourceProvider resourceProvider;
    @NonNull private final Context context;
    @NonNull private final NotificationIdProvider notificationIdProvider;

    public NotificationErrorIdProvider(
            @NonNull MessagingNotificationResourceProvider resourceProvider,
            @NonNull Context context,
            @NonNull NotificationIdProvider notificationIdProvider
    ) {

        this.resourceProvider = resourceProvider;
        this.context = context;
        this.notificationIdProvider = notificationIdProvider;
    }

    /**
     * Because the suffix changes the hashed string, id "abc" hashes "abc" plus the suffix rather
     * than "abc", keeping error ids apart from plain ids in most cases.
     */
    public int execute(String stringId) {
        return notificationIdProvider.execute(
                stringId + context.getString(resourceProvider.getNotificationIdErrorSuffix())
        );
    }
}
