package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.model.dto.DeleteConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.InboxDTO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.inbox.InboxDataSource;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Inbox pages and conversation creation and deletion. Sources are asked in the order they were
 * added (database, then API); an answer from a later source is written into the earlier ones.
 */
public class InboxRepository {

    @NonNull
    private final List<InboxDataSource> dataSources;
    @NonNull
    private final MessagingRepositoryPattern repositoryPattern;

    private InboxRepository(@NonNull List<InboxDataSource> dataSources,
                            @NonNull MessagingRepositoryPattern repositoryPattern) {
        this.dataSources = dataSources;
        this.repositoryPattern = repositoryPattern;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Observable<InboxDTO> getInboxConversations(String userId) {
        return repositoryPattern.executeQuery(dataSources,
                source -> source.getConversations(userId),
                InboxDataSource::populateInbox);
    }

    public Observable<InboxDTO> getNewestConversations(String userId, @NonNull String pageHash, @NonNull Boolean next) {
        return repositoryPattern.executeQuery(dataSources,
                source -> source.getNewConversations(userId, pageHash, next),
                InboxDataSource::populateNew);
    }

    public Observable<InboxDTO> getMoreConversations(String userId, @NonNull String pageHash, @NonNull Boolean next) {
        return repositoryPattern.executeQuery(dataSources,
                source -> source.getMoreConversations(userId, pageHash, next),
                InboxDataSource::populateMore);
    }

    /**
     * Opens the conversation with its first message. The answer, conversation and messages, is
     * stored, and the local message updated from it is returned.
     */
    public Single<Optional<MessageModel>> createConversation(String userId,
                                                             MessageModel messageModel,
                                                             ConversationRequest conversationRequest,
                                                             String subject) {
        return repositoryPattern.executeSingleQuery(dataSources,
                source -> source.createConversation(userId, messageModel, conversationRequest, subject),
                InboxDataSource::populate)
                .map(this::firstMessage);
    }

    private Optional<MessageModel> firstMessage(ConversationMessagesDTO dto) {
        return ObjectsUtils.isEmpty(dto.messages()) ? Optional.empty() : Optional.ofNullable(dto.messages().get(0));
    }

    public Observable<DeleteConversationDTO> deleteConversation(String userId, String conversationId) {
        return repositoryPattern.executeQuery(dataSources,
                source -> source.deleteConversation(userId, conversationId),
                (source, dto) -> {
                    if (dto.isSuccess()) {
                        source.populateRemovedConversation(userId, conversationId);
                    }
                });
    }

    /**
     * A conversation was deleted elsewhere; every source forgets it.
     */
    public void populateRemovedConversation(String userId, String conversationId) {
        for (InboxDataSource source : dataSources) {
            source.populateRemovedConversation(userId, conversationId);
        }
    }

    public void clear() {
        for (InboxDataSource source : dataSources) {
            source.clear();
        }
    }

    public static class Builder {
        private final List<InboxDataSource> dataSources = new ArrayList<>();
        private MessagingRepositoryPattern repositoryPattern;

        public Builder addDataSource(@NonNull InboxDataSource dataSource) {
            dataSources.add(ObjectsUtils.requireNonNull(dataSource, "DataSource cannot be null"));
            return this;
        }

        public Builder repositoryPattern(@NonNull MessagingRepositoryPattern repositoryPattern) {
            this.repositoryPattern = repositoryPattern;
            return this;
        }

        public InboxRepository build() {
            return new InboxRepository(dataSources,
                    ObjectsUtils.requireNonNull(repositoryPattern, "repositoryPattern cannot be null"));
        }
    }
}
