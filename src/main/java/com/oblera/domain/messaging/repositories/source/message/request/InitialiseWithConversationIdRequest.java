/*
 * Requests the first page of a conversation identified by its id. create builds the immutable
 * value, and execute sends the user id, the conversation id and a new three-entry parameter map to
 * getConversationMessages. getType returns 1, the same code as
 * InitialiseWithConversationInfoRequest.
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
public abstract class InitialiseWithConversationIdRequest implements GetMessageRequest {
    public static InitialiseWithConversationIdRequest create(@NonNull String conversationId, @NonNull String userId) {
        return new AutoValue_InitialiseWithConversationIdRequest(conversationId, userId);
    }

    @NonNull
    private Map<String, String> toParameters() {
        // No pageHash or next entry is added, so the request names no page marker; only the
        // expanded, reverse and presenceStatus flags are sent.
        Map<String, String> params = new HashMap<>();
        params.put("expanded", MessagesApiClient.TRUE_STRING);
        params.put("reverse", MessagingAgent.NO_REVERSE_STRING);
        params.put("presenceStatus", MessagesApiClient.TRUE_STRING);
        return params;
    }

    @Override
    public Observable<ConversationMessagesApiResult> execute(@NonNull MessageApiRest messageService) {
        // Calls the same three-argument service method as the paging requests, so the only
        // difference on the call is the smaller map.
        return messageService.getConversationMessages(userId(), conversationId(), toParameters());
    }

    @Override
    public abstract @NonNull String conversationId();

    abstract @NonNull String userId();

    @Override
    public int getType() {
        return 1;
    }
}
