/*
 * Finds the newest message in a conversation that already carries a server message id, running
 * synchronously through the atomic handler. The conversation is described by a
 * ConversationRequest, which the extractor maps to one of two DAO queries. One query is keyed by
 * conversation server id, the other by item type, item id and partner id.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor.Callback;

@AutoValue
public abstract class GetNewestMessageWithServerIdDAO {

    public static GetNewestMessageWithServerIdDAO create(
            AtomicDatabaseHandler atomicHandler,
            ConversationRequestExtractor extractor) {
        return new AutoValue_GetNewestMessageWithServerIdDAO(atomicHandler, extractor);
    }

    @NonNull
    abstract AtomicDatabaseHandler atomicHandler();

    @NonNull
    abstract ConversationRequestExtractor extractor();

    public Optional<MessageModel> executeAtomic(final ConversationRequest conversationRequest) {
        // The extractor runs inside the handler's callback, so the DAO method it picks uses the
        // DAO instance that the atomic handler supplies. The method references are passed in the
        // same order as in the other extractor callers: server-id lookup first, conversation-info
        // lookup second.
        return atomicHandler().executeMessages(
                dao -> extractor().execute(
                        conversationRequest,
                        Callback.create(
                                dao::getNewestMessageWithServerIdFromConversationServerId,
                                dao::getNewestMessageWithServerIdFromConversationInfo
                        )
                )
        );
    }
}
