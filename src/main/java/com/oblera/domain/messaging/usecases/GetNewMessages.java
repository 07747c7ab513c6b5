package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.ConversationAgent;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.database.dao.message.GetNewestMessageWithServerIdDAO;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import io.reactivex.Single;

/**
 * Loads the messages newer than the newest stored one. Without a stored message the first page is
 * loaded instead; without a stored conversation id nothing is loaded (false).
 */
@AutoValue
public abstract class GetNewMessages {

    @NonNull
    abstract MessagingAgent messagingAgent();

    @NonNull
    abstract ConversationAgent conversationAgent();

    @NonNull
    abstract GetNewestMessageWithServerIdDAO newestMessageWithServerIdDAO();

    public static GetNewMessages create(MessagingAgent messagingAgent,
                                        ConversationAgent conversationAgent,
                                        GetNewestMessageWithServerIdDAO newestMessageWithServerIdDAO) {
        return new AutoValue_GetNewMessages(messagingAgent, conversationAgent, newestMessageWithServerIdDAO);
    }

    public Single<Boolean> execute(@NonNull ConversationRequest request) {
        return conversationAgent().getConversationSingleFromDatabase(request)
                .flatMap(conversation -> conversation
                        .filter(ConversationModel::hasConversationId)
                        .flatMapIfPresent(Single.just(false), model -> loadNewerThanNewest(request, model.getConversationServerId())));
    }

    private Single<Boolean> loadNewerThanNewest(ConversationRequest request, String conversationId) {
        return Single.defer(() -> newestMessageWithServerIdDAO().executeAtomic(request)
                .flatMapIfPresent(
                        messagingAgent().initialiseConversationMessages(ConversationRequest.create(conversationId)),
                        newest -> messagingAgent().getNewMessages(conversationId, newest.getMessageServerId())));
    }
}
