package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.repositories.repository.ConversationRepository;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Entry point for stored conversations. Only the calls that reach the server need a session.
 */
public class ConversationAgent {

    @NonNull
    private final ConversationRepository conversationRepository;
    @NonNull
    private final AuthenticatedAgent authenticatedAgent;

    private ConversationAgent(@NonNull ConversationRepository conversationRepository,
                              @NonNull AuthenticatedAgent authenticatedAgent) {
        this.conversationRepository = conversationRepository;
        this.authenticatedAgent = authenticatedAgent;
    }

    public static ConversationAgent create(@NonNull ConversationRepository conversationRepository,
                                           @NonNull AuthenticatedAgent authenticatedAgent) {
        return new ConversationAgent(conversationRepository, authenticatedAgent);
    }

    public Single<Optional<ConversationModel>> getConversationSingleFromDatabase(@NonNull ConversationRequest request) {
        return conversationRepository.getConversationSingleFromDatabase(request);
    }

    public Flowable<Optional<ConversationModel>> getConversationFromDatabase(@NonNull ConversationRequest request) {
        return conversationRepository.getConversationFromDatabase(request);
    }

    public Observable<Optional<List<ConversationModel>>> getConversationsListFromDatabase() {
        return conversationRepository.getConversationsListFromDatabase();
    }

    public Single<Optional<Boolean>> hasConversationsList() {
        return conversationRepository.hasConversationsList();
    }

    public Single<Boolean> initialiseConversationsList() {
        return authenticatedAgent.executeSingleWithSession(session ->
                conversationRepository.initialiseConversationsList(session.getId()));
    }

    /**
     * Deletes the stored conversations the server no longer has.
     */
    public Single<Boolean> checkConversations() {
        return authenticatedAgent.executeSingleWithSession(session ->
                conversationRepository.checkConversations(session.getId()));
    }
}
