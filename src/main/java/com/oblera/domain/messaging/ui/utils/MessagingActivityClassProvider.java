/*
 * Supplies the Intents that open the inbox, a conversation and the direct-reply flow, so the
 * implementer chooses which Activity classes handle them.
 */
package com.oblera.domain.messaging.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;

public interface MessagingActivityClassProvider {

    @NonNull
    Intent getInboxActivityIntent(@NonNull Context context);

    @NonNull
    Intent getConversationActivityIntent(@NonNull Context context);

    @NonNull
    Intent getDirectReplyActivityIntent(@NonNull Context context, NotificationMessage message, @NonNull String reply);

}
