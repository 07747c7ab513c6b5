package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.actions.UpdateConversationRequest;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Single;

/**
 * Loads the first page of a conversation and answers the request completed from what was stored
 * (e.g. the conversation id of a conversation opened from an ad). Empty when the request names no
 * conversation.
 */
@AutoValue
public abstract class GetMessages {

    @NonNull
    abstract MessagingAgent messagingAgent();

    @NonNull
    abstract UpdateConversationRequest updateConversationRequest();

    public static GetMessages create(MessagingAgent messagingAgent, UpdateConversationRequest updateConversationRequest) {
        return new AutoValue_GetMessages(messagingAgent, updateConversationRequest);
    }

    public Single<Optional<ConversationRequest>> execute(@NonNull ConversationRequest request) {
        return updateConversationRequest().execute(request)
                .flatMap(updatedRequest -> messagingAgent().initialiseConversationMessages(updatedRequest)
                        .flatMap(loaded -> loaded
                                ? updateConversationRequest().execute(updatedRequest).map(Optional::of)
                                : Optional.<ConversationRequest>emptySingle()));
    }
}
