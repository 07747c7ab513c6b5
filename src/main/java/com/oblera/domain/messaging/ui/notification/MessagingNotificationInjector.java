/*
 * Turns a NotificationMessage into the intent that opens its conversation. The activity intent
 * comes from MessagingActivityClassProvider, and ConversationIntentInjector fills in the
 * conversation id and the sender name. Subclasses override execute to add extras to the result.
 */
package com.oblera.domain.messaging.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.base.ConversationIntentInjector;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.utils.MessagingActivityClassProvider;

public class MessagingNotificationInjector implements NotificationIntentInjector {

    @NonNull
    private final ConversationIntentInjector conversationIntentInjector;
    @NonNull
    private final Context context;
    @NonNull
    private final MessagingActivityClassProvider activityClassProvider;

    public MessagingNotificationInjector(@NonNull ConversationIntentInjector conversationIntentInjector,
                                         @NonNull Context context, @NonNull MessagingActivityClassProvider activityClassProvider) {
        this.conversationIntentInjector = conversationIntentInjector;
        this.context = context;
        this.activityClassProvider = activityClassProvider;
    }

    @Override
    public Intent execute(NotificationMessage notificationMessage) {
        // Only the conversation id and the from-user name are taken from the message; the other
        // three arguments are passed as null.
        return conversationIntentInjector.execute(activityClassProvider.getConversationActivityIntent(context),
                notificationMessage.getConversationId(), null, notificationMessage.getFromUserName(), null, null);
    }
}
