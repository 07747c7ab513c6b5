/*
 * Requests messages older than a given message in a conversation. create builds the immutable
 * value, and execute sends the user id, the conversation id and a new parameter map to
 * getConversationMessages, returning its Observable. getType returns 2.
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
public abstract class GetPreviousMessageRequest implements GetMessageRequest {
    /**
     * None of the parameters is annotated, yet the constructor throws NullPointerException for any
     * null argument.
     */
    public static GetPreviousMessageRequest create(String userId, String conversationId, String oldestMessageId) {
        return new AutoValue_GetPreviousMessageRequest(userId, conversationId, oldestMessageId);
    }

    @NonNull
    private Map<String, String> toParameters() {
        HashMap<String, String> params = new HashMap<>();
        // The oldest loaded message id is sent as the page marker, with next and reverse set to
        // their NO_ constants; this is the mirror of GetNewMessagesRequest.
        params.put("pageHash", oldestMessageId());
        params.put("next", MessagingAgent.NO_NEXT_STRING);
        params.put("reverse", MessagingAgent.NO_REVERSE_STRING);
        params.put("expanded", MessagesApiClient.TRUE_STRING);
        params.put("presenceStatus", MessagesApiClient.TRUE_STRING);
        return params;
    }

    @Override
    public Observable<ConversationMessagesApiResult> execute(@NonNull MessageApiRest messageService) {
        // Uses the same service method and argument order as GetNewMessagesRequest; only the
        // parameter map differs.
        return messageService.getConversationMessages(userId(), conversationId(), toParameters());
    }

    @Override
    public abstract @NonNull String conversationId();

    abstract @NonNull String oldestMessageId();

    abstract @NonNull String userId();

    @Override
    public int getType() {
        return 2;
    }
}
