package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.repositories.source.ConversationDataSource;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.message.DatabaseDataSource;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Stored conversations, plus the calls that fill or prune them from the server.
 */
public class ConversationRepository {

    @NonNull
    private final List<ConversationDataSource> dataSources;
    @NonNull
    private final DatabaseDataSource databaseDataSource;
    @NonNull
    private final MessagingRepositoryPattern repositoryPattern;
    @NonNull
    private final SingleExecutor singleExecutor;

    private ConversationRepository(@NonNull List<ConversationDataSource> dataSources,
                                   @NonNull DatabaseDataSource databaseDataSource,
                                   @NonNull MessagingRepositoryPattern repositoryPattern,
                                   @NonNull SingleExecutor singleExecutor) {
        this.dataSources = dataSources;
        this.databaseDataSource = databaseDataSource;
        this.repositoryPattern = repositoryPattern;
        this.singleExecutor = singleExecutor;
    }

    public static ConversationRepository create(@NonNull List<ConversationDataSource> dataSources,
                                                @NonNull DatabaseDataSource databaseDataSource,
                                                @NonNull MessagingRepositoryPattern repositoryPattern,
                                                @NonNull SingleExecutor singleExecutor) {
        return new ConversationRepository(dataSources, databaseDataSource, repositoryPattern, singleExecutor);
    }

    public Single<Optional<ConversationModel>> getConversationSingleFromDatabase(@NonNull ConversationRequest request) {
        return databaseDataSource.getConversationSingleFromDatabase(request);
    }

    public Flowable<Optional<ConversationModel>> getConversationFromDatabase(@NonNull ConversationRequest request) {
        return databaseDataSource.getConversationFromDatabase(request);
    }

    public Observable<Optional<List<ConversationModel>>> getConversationsListFromDatabase() {
        return databaseDataSource.getConversationsListFromDatabase();
    }

    public Single<Optional<Boolean>> hasConversationsList() {
        return databaseDataSource.hasConversationsList();
    }

    /**
     * Loads the first page of conversations from the server and stores it; true once stored.
     */
    public Single<Boolean> initialiseConversationsList(String userId) {
        return repositoryPattern.executeSingleQuery(dataSources,
                source -> source.initialiseConversationsList(userId),
                ConversationDataSource::populate)
                .map(conversationResults -> true);
    }

    /**
     * Asks every source which stored conversations are gone (the API answers in batches) and
     * deletes those from the database.
     */
    public Single<Boolean> checkConversations(String userId) {
        return Observable.fromIterable(dataSources)
                .concatMap(source -> source.checkConversations(userId))
                .doOnNext(databaseDataSource::populateDeleteConversations)
                .toList()
                .map(removedIds -> true);
    }
}
