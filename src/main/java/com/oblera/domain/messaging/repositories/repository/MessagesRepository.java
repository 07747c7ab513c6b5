package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor;
import com.oblera.domain.messaging.repositories.source.message.MessageDataSource;
import com.oblera.domain.messaging.repositories.source.message.MessageDatabaseSource;
import com.oblera.domain.messaging.repositories.source.message.request.GetMessageRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Messages of conversations. Server calls go through the message sources in the order they were
 * added (database, then API) and their answers are stored in the database; local-only work goes
 * straight to the database source.
 */
public class MessagesRepository {

    @NonNull
    private final List<MessageDataSource> dataSources;
    @NonNull
    private final MessagingRepositoryPattern repositoryPattern;
    @NonNull
    private final SingleExecutor singleExecutor;
    @NonNull
    private final MessageDatabaseSource messageDatabaseSource;
    @NonNull
    private final ConversationRequestExtractor requestExtractor;

    private MessagesRepository(Builder builder) {
        this.dataSources = builder.dataSources;
        this.repositoryPattern = ObjectsUtils.requireNonNull(builder.repositoryPattern, "repositoryPattern cannot be null");
        this.singleExecutor = ObjectsUtils.requireNonNull(builder.singleExecutor, "singleExecutor cannot be null");
        this.messageDatabaseSource = ObjectsUtils.requireNonNull(builder.messageDatabaseSource, "messageDatabaseSource cannot be null");
        this.requestExtractor = ObjectsUtils.requireNonNull(builder.requestExtractor, "requestExtractor cannot be null");
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Loads one page of messages and stores it with its conversation; true once stored.
     */
    public Single<Boolean> getMessages(@NonNull GetMessageRequest request) {
        return repositoryPattern.executeSingleQuery(dataSources,
                source -> source.getMessages(request),
                MessageDataSource::populate)
                .map(dto -> true);
    }

    @NonNull
    public Flowable<Optional<List<MessageModel>>> getMessagesFromDatabase(ConversationRequest request) {
        return messageDatabaseSource.getMessagesFromDatabase(request);
    }

    /**
     * The database answers true when the message is already read (or being marked); otherwise the
     * server is told and, on success, the message is marked read locally.
     */
    public Single<Boolean> markMessageAsRead(String userId, String conversationId, String messageId) {
        return repositoryPattern.executeSingleQuery(dataSources,
                source -> source.setMessageAsRead(userId, conversationId, messageId),
                (source, read) -> {
                    if (read) {
                        source.populateMessageAsRead(messageId, false);
                    }
                });
    }

    public Observable<Boolean> markConversationAsRead(String userId, String conversationId) {
        return repositoryPattern.executeQuery(dataSources,
                source -> source.setConversationAsRead(userId, conversationId));
    }

    /**
     * Sends the message to an existing conversation and stores the answer on the local message.
     */
    public Single<Optional<MessageModel>> replyMessage(String userId, MessageModel messageModel, String conversationId) {
        return repositoryPattern.executeSingleQuery(dataSources,
                source -> source.replyMessage(userId, messageModel, conversationId),
                MessageDataSource::populateMessage)
                .map(Optional::ofNullable);
    }

    public void clear() {
        for (MessageDataSource source : dataSources) {
            source.clear();
        }
    }

    public void clear(String conversationId) {
        for (MessageDataSource source : dataSources) {
            source.clear(conversationId);
        }
    }

    public Single<Optional<Boolean>> deleteMessage(long messageId) {
        return messageDatabaseSource.deleteMessage(messageId);
    }

    public Single<Optional<Boolean>> markMessageAsErrorPermissionAttachment(long messageId) {
        return messageDatabaseSource.markMessageAsErrorPermissionAttachment(messageId);
    }

    public Single<Optional<List<MessageModel>>> getIdleMessages(ConversationRequest request) {
        return messageDatabaseSource.getIdleMessages(request);
    }

    /**
     * The partner read one of my messages (real time receipt); it is marked read in the background.
     */
    public void populateAsRead(String messageServerId) {
        singleExecutor.execute(messageDatabaseSource.markMessageAsReadInDatabase(messageServerId));
    }

    public static class Builder {
        private final List<MessageDataSource> dataSources = new ArrayList<>();
        private MessagingRepositoryPattern repositoryPattern;
        private SingleExecutor singleExecutor;
        private MessageDatabaseSource messageDatabaseSource;
        private ConversationRequestExtractor requestExtractor;

        public Builder addMessagesDataSource(@NonNull MessageDataSource dataSource) {
            dataSources.add(ObjectsUtils.requireNonNull(dataSource, "DataSource cannot be null"));
            return this;
        }

        public Builder repositoryPattern(MessagingRepositoryPattern repositoryPattern) {
            this.repositoryPattern = repositoryPattern;
            return this;
        }

        public Builder singleExecutor(SingleExecutor singleExecutor) {
            this.singleExecutor = singleExecutor;
            return this;
        }

        public Builder messageDatabaseSource(MessageDatabaseSource messageDatabaseSource) {
            this.messageDatabaseSource = messageDatabaseSource;
            return this;
        }

        public Builder requestExtractor(ConversationRequestExtractor requestExtractor) {
            this.requestExtractor = requestExtractor;
            return this;
        }

        public MessagesRepository build() {
            return new MessagesRepository(this);
        }
    }
}
