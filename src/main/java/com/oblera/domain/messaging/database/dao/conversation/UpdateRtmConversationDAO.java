/*
 * Writes real-time status values into caller-named columns of a conversation row through an atomic
 * handler, and clears typing state older than a given time. Both status writes are skipped when
 * the conversation id or status value is empty, so bad input produces no call and no error.
 */
package com.oblera.domain.messaging.database.dao.conversation;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.annotations.NonNull;

/**
 * AutoValue supplies the subclass holding the single handler passed to create.
 */
@AutoValue
/**
 * Updates the RTM status in the database for conversations.
 */
public abstract class UpdateRtmConversationDAO {

    public static UpdateRtmConversationDAO create(AtomicDatabaseHandler atomicDatabaseHandler) {
        return new AutoValue_UpdateRtmConversationDAO(atomicDatabaseHandler);
    }

    abstract AtomicDatabaseHandler atomicDatabaseHandler();

    /**
     * Only conversationId and commandStatus are checked for emptiness; rtmStatusColumn goes to the
     * data-access object as given.
     */
    public void execute(String conversationId,
                        @NonNull String rtmStatusColumn,
                        @NonNull String commandStatus) {
        if (ObjectsUtils.isNotEmpty(conversationId) &&
                ObjectsUtils.isNotEmpty(commandStatus)) {
            atomicDatabaseHandler().executeConversation(conversationDAO ->
                    conversationDAO.updateRtmStatus(conversationId,
                            rtmStatusColumn,
                            commandStatus));
        }
    }

    /**
     * This overload also needs a non-empty dateColumn, so the status and its date column are
     * written together or not at all.
     */
    public void execute(String conversationId,
                               @NonNull String rtmStatusColumn,
                               @NonNull String status,
                               @NonNull String dateColumn) {
        if (ObjectsUtils.isNotEmpty(conversationId) &&
                ObjectsUtils.isNotEmpty(status) &&
                ObjectsUtils.isNotEmpty(dateColumn)) {
            atomicDatabaseHandler().executeConversation(conversationDAO ->
                    conversationDAO.updateRtmStatus(conversationId,
                            rtmStatusColumn,
                            status,
                            dateColumn));
        }
    }

    /**
     * There is no guard here, and this path uses executeConversationConsumer rather than
     * executeConversation, unlike the status writes above.
     */
    public void invalidateStaleTyping(long lastTypingTime) {
        atomicDatabaseHandler().executeConversationConsumer(conversationDAO -> conversationDAO.invalidateStaleTyping(lastTypingTime));
    }

}
