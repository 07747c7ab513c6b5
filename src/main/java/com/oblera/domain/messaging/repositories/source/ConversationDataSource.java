package com.oblera.domain.messaging.repositories.source;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Contract for reading conversations from the database, creating them, and syncing their ids.
 * ConversationDataSourceDefaults gives an empty-result version of each operation.
 */
public interface ConversationDataSource {

    @NonNull
    Observable<Optional<List<ConversationModel>>> getConversationsListFromDatabase();

    @NonNull
    Single<Optional<List<ConversationModel>>> getSingleConversationsListFromDatabase();

    @NonNull
    Single<Optional<Boolean>> hasConversationsList();

    /**
     * Lookups take a ConversationRequest, which can name a conversation by its id or by item type,
     * item id and partner id.
     */
    @NonNull
    Flowable<Optional<ConversationModel>> getConversationFromDatabase(@NonNull ConversationRequest conversationRequest);

    @NonNull
    Single<Optional<ConversationModel>> getConversationSingleFromDatabase(@NonNull ConversationRequest conversationRequest);

    @NonNull
    Observable<List<ConversationResult>> initialiseConversationsList(String conversationId);

    @NonNull
    Observable<ConversationMessagesDTO> createConversation(
            String conversationApiUrl,
            MessageModel messageModel,
            ConversationRequest conversationRequest,
            String token);

    Observable<List<String>> checkConversations(String token);

    Observable<List<String>> checkConversation(String token, String partner);

    /**
     * Both populate methods return void, so callers get no result and no stream to wait on.
     */
    void populateDeleteConversations(List<String> newIds);

    void populate(List<ConversationResult> conversationResult);
}
