/*
 * Builds the conversation-opening intent the same way MessagingNotificationInjector does, then
 * adds the message's notification id under the knocker_notification_read_id extra.
 */
package com.oblera.domain.messaging.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.base.ConversationIntentInjector;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;

public class MessagingKnockerNotificationInjector extends MessagingNotificationInjector {

    public MessagingKnockerNotificationInjector(@NonNull ConversationIntentInjector conversationIntentInjector,
                                                @NonNull Context context,
                                                @NonNull MessagingActivityClassProvider activityClassProvider) {
        super(conversationIntentInjector, context, activityClassProvider);
    }

    @Override
    public Intent execute(NotificationMessage notificationMessage) {
        Intent intent = super.execute(notificationMessage);
        // The extra is written onto the same intent object the superclass returned, and that
        // intent is handed back otherwise unchanged.
        intent.putExtra("knocker_notification_read_id", notificationMessage.getNotificationId());
        return intent;
    }
}
