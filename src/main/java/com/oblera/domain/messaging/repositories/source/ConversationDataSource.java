/*
 * Declares what a conversation data source offers: reading stored conversations as Observable,
 * Single or Flowable streams wrapped in Optional, initialising and creating conversations,
 * checking conversation ids with a token, and populating results. Each method is a default that
 * passes itself and its arguments to the matching static method of ConversationDataSourceDefaults.
 * An implementation therefore overrides only the operations it supports and inherits the empty
 * fallback results for the rest.
 */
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

public interface ConversationDataSource {

    @NonNull
    default Observable<Optional<List<ConversationModel>>> getConversationsListFromDatabase() {
        return ConversationDataSourceDefaults.getConversationsListFromDatabase(this);
    }

    @NonNull
    default Single<Optional<List<ConversationModel>>> getSingleConversationsListFromDatabase() {
        return ConversationDataSourceDefaults.getSingleConversationsListFromDatabase(this);
    }

    @NonNull
    default Single<Optional<Boolean>> hasConversationsList() {
        return ConversationDataSourceDefaults.hasConversationsList(this);
    }

    @NonNull
    default Flowable<Optional<ConversationModel>> getConversationFromDatabase(@NonNull ConversationRequest conversationRequest) {
        return ConversationDataSourceDefaults.getConversationFromDatabase(this, conversationRequest);
    }

    @NonNull
    default Single<Optional<ConversationModel>> getConversationSingleFromDatabase(@NonNull ConversationRequest conversationRequest) {
        return ConversationDataSourceDefaults.getConversationSingleFromDatabase(this, conversationRequest);
    }

    @NonNull
    default Observable<List<ConversationResult>> initialiseConversationsList(String conversationId) {
        return ConversationDataSourceDefaults.initialiseConversationsList(this, conversationId);
    }

    @NonNull
    default Observable<ConversationMessagesDTO> createConversation(
            String conversationApiUrl,
            MessageModel messageModel,
            ConversationRequest conversationRequest,
            String token) {
        // The fallback completes without emitting a DTO and makes no use of the URL, message or
        // token.
        return ConversationDataSourceDefaults.createConversation(this, conversationApiUrl, messageModel, conversationRequest, token);
    }

    default Observable<List<String>> checkConversations(String token) {
        return ConversationDataSourceDefaults.checkConversations(this, token);
    }

    default Observable<List<String>> checkConversation(String token, String partner) {
        return ConversationDataSourceDefaults.checkConversation(this, token, partner);
    }

    /**
     * Both populate methods default to doing nothing, so data handed to a source that does not
     * override them is dropped without any signal.
     */
    default void populateDeleteConversations(List<String> newIds) {
        ConversationDataSourceDefaults.populateDeleteConversations(this, newIds);
    }

    default void populate(List<ConversationResult> conversationResult) {
        ConversationDataSourceDefaults.populate(this, conversationResult);
    }
}
