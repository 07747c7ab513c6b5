package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;

/**
 * Loads the page older than the stored cursor of the conversation. While a load for a request is
 * running, further calls for it share that load instead of starting another.
 */
@AutoValue
public abstract class GetPreviousMessages {

    @NonNull
    abstract ConversationAgent conversationAgent();

    @NonNull
    abstract MessagingAgent messagingAgent();

    @NonNull
    abstract Map<ConversationRequest, Single<Boolean>> requestSingleMap();

    public static GetPreviousMessages create(ConversationAgent conversationAgent, MessagingAgent messagingAgent) {
        return new AutoValue_GetPreviousMessages(conversationAgent, messagingAgent, new ConcurrentHashMap<>());
    }

    public Single<Optional<ConversationRequest>> execute(@NonNull ConversationRequest request) {
        Single<Boolean> load = requestSingleMap().get(request);
        if (load == null) {
            load = conversationAgent().getConversationSingleFromDatabase(request)
                    .flatMap(conversation -> conversation
                            .filter(ConversationModel::hasOldestMessageIdAndConversationId)
                            .flatMapIfPresent(Single.just(false), model -> messagingAgent()
                                    .getPreviousMessages(model.getConversationServerId(), model.getOldestMessageId())))
                    .doFinally(() -> requestSingleMap().remove(request))
                    .cache();
            requestSingleMap().put(request, load);
        }
        return load.map(loaded -> Optional.of(request));
    }
}
