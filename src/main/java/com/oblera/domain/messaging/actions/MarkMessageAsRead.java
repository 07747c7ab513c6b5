/*
 * Marks one message as read through the MessagingAgent, either from raw conversation and message
 * ids or from a ready ConversationRequest.
 */
package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;

@AutoValue
public abstract class MarkMessageAsRead {

    @NonNull
    abstract MessagingAgent messageAgent();

    public static MarkMessageAsRead create(MessagingAgent messagingAgent) {
        return new AutoValue_MarkMessageAsRead(messagingAgent);
    }

    @NonNull
    public Single<Optional<Boolean>> execute(String conversationId, @Nullable String messageId) {
        if (!ObjectsUtils.isEmpty(conversationId) && !ObjectsUtils.isEmpty(messageId)) {
            return messageAgent().markMessageAsRead(ConversationRequest.create(conversationId), messageId);
        }
        return Optional.emptySingle();
    }

    @NonNull
    public Single<Optional<Boolean>> execute(@NonNull ConversationRequest conversationRequest, String messageId) {
        return messageAgent().markMessageAsRead(conversationRequest, messageId);
    }
}
