/*
 * Builds the tap action for a message notification as a two-activity back stack: the inbox first,
 * then the conversation intent produced by the NotificationIntentInjector. Opening it shows the
 * conversation, and going back from there leads to the inbox.
 */
package com.oblera.domain.messaging.ui.notification.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ui.notification.ContentIntentProvider;
import com.oblera.domain.messaging.ui.notification.NotificationIntentInjector;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;

@AutoValue
public abstract class NotificationContentIntentProvider implements ContentIntentProvider {

    public static NotificationContentIntentProvider create(final MessagingActivityClassProvider activityClassProvider,
                                                           final NotificationIntentInjector notificationIntentInjector,
                                                           final Context context) {
        // AutoValue generates the subclass that stores these three values and backs the abstract
        // accessors below.
        return new AutoValue_NotificationContentIntentProvider(activityClassProvider, notificationIntentInjector, context);
    }

    @Override
    public PendingIntent execute(final NotificationMessage notificationMessage) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context());
        stackBuilder.addNextIntent(activityClassProvider().getInboxActivityIntent(context()));
        stackBuilder.addNextIntent(createConversationActivityIntent(notificationMessage));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and
        // overwrites its extras with this call's.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The conversation intent is taken as is from the injector, and nothing is added to it here.
     */
    private Intent createConversationActivityIntent(NotificationMessage notificationMessage) {
        return notificationIntentInjector().execute(notificationMessage);
    }

    @NonNull
    abstract MessagingActivityClassProvider activityClassProvider();

    @NonNull
    abstract NotificationIntentInjector notificationIntentInjector();

    @NonNull
    abstract Context context();
}
