/*
 * Requests messages newer than a known message in a conversation. create builds the immutable
 * value, and each execute call builds a new parameter map. execute then passes that map, with the
 * user and conversation ids, to getConversationMessages and returns the Observable unsubscribed.
 * getType returns 3.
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
public abstract class GetNewMessagesRequest implements GetMessageRequest {

    /**
     * Only conversationId is annotated, but the constructor checks every argument, so a null
     * lastMessageId or userId also throws NullPointerException here.
     */
    public static GetNewMessagesRequest create(@NonNull String conversationId,String lastMessageId, String userId) {
        return new AutoValue_GetNewMessagesRequest(conversationId, lastMessageId, userId);
    }

    @NonNull
    private Map<String, String> toParameters() {
        Map<String, String> params = new HashMap<>();
        // The last known message id is sent as the page marker, and next and reverse take the
        // forward constants; GetPreviousMessageRequest sends the NO_ variants instead.
        params.put("pageHash", lastMessageId());
        params.put("next", MessagingAgent.NEXT_STRING);
        params.put("reverse", MessagingAgent.REVERSE_STRING);
        params.put("expanded", MessagesApiClient.TRUE_STRING);
        params.put("presenceStatus", MessagesApiClient.TRUE_STRING);
        return params;
    }

    @Override
    public abstract @NonNull String conversationId();

    abstract @NonNull String lastMessageId();
    abstract @NonNull String userId();

    @Override
    public Observable<ConversationMessagesApiResult> execute(@NonNull MessageApiRest messageService) {
        // Because toParameters builds a new map on every call, one execution's parameters are
        // never shared with another.
        return messageService.getConversationMessages(userId(),conversationId(), toParameters());
    }

    @Override
    public int getType() {
        return 3;
    }
}
