/*
 * Looks up messages, either synchronously through the atomic handler or as an RxJava Single
 * through the single-result handler. Lookups key either on the server message id
 * (messages.messageId) or on the local row id (messages.id).
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.MessageModel;

import io.reactivex.Single;

@AutoValue
public abstract class GetMessageDAO {
    public static GetMessageDAO create(
            AtomicDatabaseHandler atomicDatabaseHandler,
            SingleDatabaseHandler singleDatabaseHandler) {
        return new AutoValue_GetMessageDAO(atomicDatabaseHandler, singleDatabaseHandler);
    }

    /**
     * Runs the lookup on the calling thread and returns at once, unlike the executeSingle
     * overloads.
     */
    public Optional<MessageModel> executeAtomic(final String messageServerId) {
        return atomicHandler()
                .executeMessages(dao -> dao.getMessageFromServerId(messageServerId));
    }

    public Single<Optional<MessageModel>> executeSingle(final String messageServerId) {
        return singleDatabaseHandler()
                .executeMessageSingle(dao -> dao.getMessageFromServerIdSingle(messageServerId));
    }

    /**
     * The long overload matches the local row id column, while the String overload matches the
     * server message id.
     */
    public Single<Optional<MessageModel>> executeSingle(final long messageId) {
        return singleDatabaseHandler()
                .executeMessageSingle(dao -> dao.getMessage(messageId));
    }

    /**
     * Returns the timestampFromMessageServerId of the conversation's newest message, found by a
     * descending sort with limit 1. conversationId is the local conversation row id stored in
     * messages.conversation.
     */
    public long lastMessageDate(final long conversationId) {
        return atomicHandler()
                .executeMessages(dao -> dao.getLastMessageDateFromConversationId(conversationId))
                .get();
    }

    @NonNull abstract SingleDatabaseHandler singleDatabaseHandler();
    @NonNull abstract AtomicDatabaseHandler atomicHandler();
}
