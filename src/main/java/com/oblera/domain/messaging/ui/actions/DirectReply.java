/*
 * Sends a reply to a conversation and, after the send succeeds, stores it in the notification data
 * as an outgoing entry.
 */
package com.oblera.domain.messaging.ui.actions;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ui.notification.NotificationDataSource;
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage;
import com.oblera.domain.messaging.usecases.SendMessage;

import io.reactivex.Single;

import java.io.File;

@AutoValue
public abstract class DirectReply {

    @NonNull
    abstract SendMessage sendMessage();

    @NonNull
    abstract NotificationDataSource notificationDataSource();

    public static DirectReply create(SendMessage sendMessage, NotificationDataSource notificationDataSource){
        return new AutoValue_DirectReply(sendMessage, notificationDataSource);
    }

    /**
     * The stored entry is a copy of the given notification message with only its direction and
     * text replaced; if sending fails, the map step never runs, nothing is stored and the error
     * reaches the subscriber.
     */
    public Single<NotificationMessage> execute(String message, File attachment, String conversationId, @NonNull NotificationMessage notificationMessage){
        return sendMessage().execute(message, attachment, conversationId)
                .map(messageModel -> {
                    // direction 1: outgoing message
                    NotificationMessage notificationMessageUpdate = notificationMessage.toBuilder()
                            .setDirection(1)
                            .setMessage(message)
                            .build();
                    // Stored under the conversation id, which is the same key that
                    // CancelNotification removes.
                    notificationDataSource().add(conversationId, notificationMessageUpdate);
                    return notificationMessageUpdate;
                });
    }
}
