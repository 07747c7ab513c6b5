/*
 * Requests the first page of a conversation identified by item type, item id and partner rather
 * than by a conversation id. create builds the immutable value, and execute calls the
 * five-argument getConversationMessages overload with a new parameter map. conversationId()
 * therefore has no id to return. getType returns 1, like InitialiseWithConversationIdRequest.
 */
package com.oblera.domain.messaging.repositories.source.message.request;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.repositories.model.api.ConversationMessagesApiResult;
import com.oblera.domain.messaging.repositories.source.message.MessageApiRest;
import com.oblera.domain.messaging.repositories.source.message.MessagesApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class InitialiseWithConversationInfoRequest implements GetMessageRequest {
    public static InitialiseWithConversationInfoRequest create(@NonNull String itemType, @NonNull String itemId, @NonNull String partnerId, @NonNull String userId) {
        return new AutoValue_InitialiseWithConversationInfoRequest(itemType, itemId, partnerId, userId);
    }

    @NonNull
    private Map<String, String> toParameters() {
        // Same three flags as InitialiseWithConversationIdRequest, with no page marker.
        Map<String, String> params = new HashMap<>();
        params.put("expanded", MessagesApiClient.TRUE_STRING);
        params.put("reverse", MessagingAgent.NO_REVERSE_STRING);
        params.put("presenceStatus", MessagesApiClient.TRUE_STRING);
        return params;
    }

    @Override
    public Observable<ConversationMessagesApiResult> execute(@NonNull MessageApiRest messageService) {
        // The item type, item id and partner id take the place of the conversation id, in that
        // order after the user id.
        return messageService.getConversationMessages(userId(), itemType(), itemId(), partnerId(), toParameters());
    }

    @Override
    public @NonNull
    String conversationId() {
        // This request stores no conversation id, so it returns an empty string; the value is also
        // not part of equals or hashCode.
        return "";
    }

    abstract @NonNull String itemType();

    abstract @NonNull String itemId();

    abstract @NonNull String partnerId();

    abstract @NonNull String userId();

    @Override
    public int getType() {
        return 1;
    }
}
