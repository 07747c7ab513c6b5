/*
 * Reads the messages of one conversation in three forms: a live Flowable, an immediate list, and a
 * Single of idle messages. For the Flowable and Single paths, a ConversationRequest goes to the
 * request extractor along with two lookups. One lookup is keyed by conversation server id, the
 * other by item type, item id and partner id. Which lookup runs is up to the extractor. The atomic
 * methods skip the extractor and query by server id or by local id directly. All four dependencies
 * are required, since AutoValue's build() fails if any is unset.
 */
package com.oblera.domain.messaging.database.dao.message;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler;
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler;
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor.Callback;
import com.oblera.domain.messaging.repositories.source.FlowableOptionalExtractorCallback;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@AutoValue
public abstract class GetMessagesListDAO {

    /**
     * The message_status values bound into getIdleMessages' IN clause. Editing this array changes
     * which messages both idle queries return.
     */
    private static final int[] IDLE_MESSAGE_STATUS = {1, 5};

    /**
     * The value class behind this builder enforces that all four properties are set before build()
     * succeeds.
     */
    public static Builder builder() {
        return new AutoValue_GetMessagesListDAO.Builder();
    }

    /**
     * Sets all four required properties, so the build() call here cannot fail for a missing
     * property.
     */
    public static GetMessagesListDAO create(
            FlowableDatabaseHandler flowableDatabaseHandler,
            AtomicDatabaseHandler atomicDatabaseHandler,
            SingleDatabaseHandler singleDatabaseHandler,
            ConversationRequestExtractor conversationRequestExtractor) {
        return builder()
                .flowableDatabaseHandler(flowableDatabaseHandler)
                .atomicDatabaseHandler(atomicDatabaseHandler)
                .requestExtractor(conversationRequestExtractor)
                .singleDatabaseHandler(singleDatabaseHandler)
                .build();
    }

    @NonNull
    abstract ConversationRequestExtractor requestExtractor();

    @NonNull
    abstract FlowableDatabaseHandler flowableDatabaseHandler();

    @NonNull
    abstract AtomicDatabaseHandler atomicDatabaseHandler();

    @NonNull
    abstract SingleDatabaseHandler singleDatabaseHandler();

    public Flowable<Optional<List<MessageModel>>> execute(
            ConversationRequest conversationRequest) {
        // Both lookups return Room Flowables, so subscribers receive a new list whenever the
        // messages table changes, newest first by timestampFromMessageServerId.
        return requestExtractor().execute(
                conversationRequest,
                FlowableOptionalExtractorCallback.create(
                        conversationServerId -> flowableDatabaseHandler().executeMessage(
                                dao ->
                                        dao.getMessagesFromConversationIdFlowable(
                                                conversationServerId
                                        )
                        ),
                        (itemType, itemId, partnerId) -> flowableDatabaseHandler()
                                .executeMessage(
                                        dao ->
                                                dao.getMessagesFromConversationInfoFlowable(
                                                        itemType,
                                                        itemId,
                                                        partnerId
                                                )
                                )
                )
        );
    }


    /**
     * Resolves the conversation through conversations.conversationId (the server id), then returns
     * its messages newest first.
     */
    public Optional<List<MessageModel>> executeAtomic(String conversationServerId) {
        return atomicDatabaseHandler().executeMessages(
                dao ->
                        dao.getMessagesFromConversationServerId(conversationServerId)
        );
    }

    /**
     * Matches messages.conversation directly against the local conversation row id, so no subquery
     * is needed. Passing a long selects this overload rather than the server-id one.
     */
    public Optional<List<MessageModel>> executeAtomic(long conversationId) {
        return atomicDatabaseHandler().executeMessages(
                dao ->
                        dao.getMessagesFromConversationId(conversationId)
        );
    }

    /**
     * Mirrors execute() but uses Single queries filtered by IDLE_MESSAGE_STATUS. These queries
     * sort ascending, so the oldest idle message comes first.
     */
    public Single<Optional<List<MessageModel>>> getIdleMessages(
            ConversationRequest conversationRequest) {
        return requestExtractor().execute(
                conversationRequest,
                Callback.create(
                        conversationServerId -> singleDatabaseHandler()
                                .executeMessageSingle(
                                        dao ->
                                                dao.getIdleMessages(
                                                        conversationServerId,
                                                        IDLE_MESSAGE_STATUS
                                                )
                                ),
                        (itemType, itemId, partnerId) -> singleDatabaseHandler()
                                .executeMessageSingle(
                                        dao ->
                                                dao.getIdleMessages(
                                                        itemType,
                                                        itemId,
                                                        partnerId,
                                                        IDLE_MESSAGE_STATUS
                                                )
                                )
                )
        );
    }

    /**
     * AutoValue supplies the implementation. Each setter rejects null, and build() throws
     * IllegalStateException naming any property left unset.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder requestExtractor(
                ConversationRequestExtractor conversationRequestExtractor);

        public abstract Builder flowableDatabaseHandler(
                FlowableDatabaseHandler flowableDatabaseHandler);

        public abstract Builder atomicDatabaseHandler(
                AtomicDatabaseHandler atomicDatabaseHandler);

        public abstract Builder singleDatabaseHandler(
                SingleDatabaseHandler singleDatabaseHandler);

        public abstract GetMessagesListDAO build();
    }
}
