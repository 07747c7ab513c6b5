/*
 * Supplies the fallback behaviour behind each default method of ConversationDataSource. Each
 * static method takes the calling source as its first argument, ignores it and every other
 * argument, and returns an empty result. Read methods return the matching empty Optional stream
 * from Optional. Methods that carry plain lists or DTOs return Observable.empty(), and the two
 * populate methods have empty bodies. The class is abstract and has only static members, so it is
 * used through its statics rather than instantiated.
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

/**
 * Fallback implementations of the {@link ConversationDataSource} operations, returning empty results.
 */
public abstract class ConversationDataSourceDefaults {

    /**
     * The request is not validated here, so a request with neither a conversation id nor item
     * fields gets the same empty result as a complete one.
     */
    @NonNull
    public static Flowable<Optional<ConversationModel>> getConversationFromDatabase(@NonNull ConversationDataSource conversationDataSource, ConversationRequest conversationRequest) {
        return Optional.emptyFlowable();
    }

    @NonNull
    public static Single<Optional<ConversationModel>> getConversationSingleFromDatabase(@NonNull ConversationDataSource conversationDataSource, ConversationRequest conversationRequest) {
        return Optional.emptySingle();
    }

    @NonNull
    public static Observable<Optional<List<ConversationModel>>> getConversationsListFromDatabase(ConversationDataSource conversationDataSource) {
        return Optional.emptyObservable();
    }

    @NonNull
    public static Single<Optional<List<ConversationModel>>> getSingleConversationsListFromDatabase(ConversationDataSource conversationDataSource) {
        return Optional.emptySingle();
    }

    /**
     * Answers with an empty Optional rather than one holding false, so no true or false value
     * reaches the caller.
     */
    @NonNull
    public static Single<Optional<Boolean>> hasConversationsList(ConversationDataSource conversationDataSource) {
        return Optional.emptySingle();
    }

    @NonNull
    public static Observable<List<ConversationResult>> initialiseConversationsList(ConversationDataSource conversationDataSource, String conversationId) {
        return Observable.empty();
    }

    @NonNull
    public static Observable<ConversationMessagesDTO> createConversation(ConversationDataSource conversationDataSource,
                                                                                    String conversationApiUrl,
                                                                                    MessageModel messageModel,
                                                                                    ConversationRequest conversationRequest,
                                                                                    String token) {
        return Observable.empty();
    }

    /**
     * Observable.empty() signals completion with no list, which is not the same as emitting an
     * empty list. An operator that expects exactly one item, such as singleOrError, signals an
     * error on it.
     */
    public static Observable<List<String>> checkConversations(ConversationDataSource conversationDataSource, String token) {
        return Observable.empty();
    }

    public static Observable<List<String>> checkConversation(ConversationDataSource conversationDataSource, String token, String partner) {
        return Observable.empty();
    }

    /**
     * Takes a raw List, which accepts both the List of String and the List of ConversationResult
     * that the interface passes in.
     */
    public static void populateDeleteConversations(ConversationDataSource conversationDataSource,List newIds) {

    }

    public static void populate(ConversationDataSource conversationDataSource,List conversationResult) {

    }

}
