/*
 * Builds the intents that open the conversation, inbox and direct-reply screens by delegating to
 * each activity's own newIntent factory.
 */
package com.oblera.domain.messaging.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.conversation.ConversationActivity;
import com.oblera.domain.messaging.ui.inbox.InboxActivity;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.ui.notification.ui.DirectReplyActivity;

public class DefaultMessagingActivityClassProvider implements MessagingActivityClassProvider {

    public static DefaultMessagingActivityClassProvider create() {
        return new DefaultMessagingActivityClassProvider();
    }

    @NonNull
    @Override
    public Intent getConversationActivityIntent(@NonNull Context context) {
        return ConversationActivity.newIntent(context);
    }

    @NonNull
    @Override
    public Intent getInboxActivityIntent(@NonNull Context context) {
        return InboxActivity.newIntent(context);
    }

    @NonNull
    @Override
    public Intent getDirectReplyActivityIntent(@NonNull Context context, NotificationMessage notificationMessage, @NonNull String conversationId) {
        // The notification message and conversation id are passed through unchanged, so the reply
        // screen gets the same values the caller supplied.
        return DirectReplyActivity.newIntent(context, notificationMessage, conversationId);
    }
}
