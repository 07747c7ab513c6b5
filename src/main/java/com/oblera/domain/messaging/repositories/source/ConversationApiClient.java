/*
 * Talks to the server about conversations: it fetches an inbox list, creates a conversation from
 * locally stored user and partner records, and checks stored conversation ids with the server.
 * Each operation combines DAO reads with ConversationApiRest calls and maps results through the
 * injected mappers. Instances come from create, which passes the seven collaborators to the value
 * class. checkConversation and checkConversations share one private helper that splits ids with
 * ObjectsUtils.partition and sends one request per part.
 */
package com.oblera.domain.messaging.repositories.source;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.base.Pair;
import com.oblera.domain.messaging.database.dao.conversation.GetConversationsListDAO;
import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO;
import com.oblera.domain.messaging.database.dao.user.GetUserDAO;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.database.model.PartnerModel;
import com.oblera.domain.messaging.exceptions.ConversationDoesNotExistException;
import com.oblera.domain.messaging.model.CreateConversationRequestMapper;
import com.oblera.domain.messaging.repositories.mapper.ConversationsListApiMapper;
import com.oblera.domain.messaging.repositories.mapper.CreateConversationApiMapper;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.model.dto.CreateConversationDTO;
import com.oblera.domain.messaging.repositories.source.inbox.ConversationApiRest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class ConversationApiClient implements ConversationDataSource {

    /**
     * Partition size passed to ObjectsUtils.partition when sending conversation ids to be checked.
     */
    public static final int MAX_NUMBER_PER_PAGE = 50;

    @NonNull
    abstract GetUserDAO getUserDAO();

    @NonNull
    abstract GetPartnerDAO getPartnerDAO();

    @NonNull
    abstract CreateConversationRequestMapper createConversationRequestMapper();

    @NonNull
    abstract ConversationApiRest conversationApiRest();

    @NonNull
    abstract CreateConversationApiMapper mapper();

    @NonNull
    abstract ConversationsListApiMapper conversationsListApiMapper();

    @NonNull
    abstract GetConversationsListDAO getConversationsListDAO();

    /**
     * Positional factory. The value class constructor it calls throws NullPointerException for any
     * null argument.
     */
    public static ConversationApiClient create(
            final GetUserDAO getUserDAO,
            final GetPartnerDAO getPartnerDAO,
            final CreateConversationRequestMapper createConversationRequestMapper,
            final ConversationApiRest conversationApiRest,
            final CreateConversationApiMapper mapper,
            final ConversationsListApiMapper conversationsListApiMapper,
            final GetConversationsListDAO getConversationsListDAO) {
        return new AutoValue_ConversationApiClient(
                getUserDAO,
                getPartnerDAO,
                createConversationRequestMapper,
                conversationApiRest,
                mapper,
                conversationsListApiMapper,
                getConversationsListDAO);
    }

    @NonNull
    @Override
    public Observable<List<ConversationResult>> initialiseConversationsList(final String listId) {
        // Sends the list id with the fixed parameter map, then maps the raw response into a list
        // of ConversationResult through conversationsListApiMapper.
        return conversationApiRest()
                .getInboxConversations(listId, createInitialiseRequestParameters())
                .map(conversationsListApiMapper());
    }

    /**
     * A new map is built on every call, holding reverse and inclusive both set to the string
     * false.
     */
    private Map<String, String> createInitialiseRequestParameters() {
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("reverse", String.valueOf(false));
        parameters.put("inclusive", String.valueOf(false));
        return parameters;
    }

    @NonNull
    @Override
    public Observable<ConversationMessagesDTO> createConversation(
            final String userServerId,
            final MessageModel message,
            final ConversationRequest request,
            final String listId) {

        // When hasNoItemTypeItemIdAndPartnerId is true, this returns an error stream carrying the
        // request, message and list id, before any DAO is read.
        if (request.hasNoItemTypeItemIdAndPartnerId()) {
            final ConversationDoesNotExistException createConversationException = ConversationDoesNotExistException
                    .createWrongRequest(request, message, listId);
            return Observable.error(createConversationException);
        }

        // user.doIf picks between a DTO builder seeded with the user and a plain builder. The
        // partner lookup adds the partner only if present and then maps back to the same builder,
        // so only that side effect matters. The request fields, list id as subject, and message
        // are added, then the result is mapped to an API request and sent. The response is zipped
        // with the original message and request so mapper() can build the result.
        return getUserDAO()
                .executeSingle()
                .map(user -> user.doIf(model -> CreateConversationDTO.builder().user(model),
                        CreateConversationDTO::builder))
                .flatMap(builder -> getPartnerDAO()
                        .executeSingle(request)
                        .map(partner -> partner.ifPresent(model -> builder.partner((PartnerModel) model)))
                        .map(dto -> builder))
                .map(builder -> builder
                        .itemType(request.itemType())
                        .itemId(request.itemId())
                        .partnerId(request.partnerId())
                        .subject(listId)
                        .message(message)
                        .build())
                .map(createConversationRequestMapper())
                .flatMapObservable(createConversationRequest -> conversationApiRest()
                        .createConversation(userServerId, createConversationRequest))
                .zipWith(Observable.just(Pair.create(message, request)), mapper());
    }

    @Override
    public Observable<List<String>> checkConversations(final String userServerId) {
        // Reads the stored conversation list synchronously. With no list present, the result is an
        // empty stream that completes without any request.
        final Optional<List<ConversationModel>> optionalConversationsList = getConversationsListDAO().executeAtomic();
        if (optionalConversationsList.isNotPresent()) {
            return Observable.empty();
        }

        final List<String> conversationIds = new ArrayList<>();
        // Skips null models and those with an empty server id. For example, of three models where
        // one is null and one has an empty server id, only one id is sent.
        for (final ConversationModel conversationModel : optionalConversationsList.get()) {
            if (ObjectsUtils.isNonNull(conversationModel)
                    && ObjectsUtils.isNotEmpty(conversationModel.getConversationServerId())) {
                conversationIds.add(conversationModel.getConversationServerId());
            }
        }

        return checkConversations(userServerId, conversationIds);
    }

    private Observable<List<String>> checkConversations(final String userServerId, final List<String> conversationIds) {
        // An empty id list also completes without sending any request.
        if (ObjectsUtils.isEmpty(conversationIds)) {
            return Observable.empty();
        }

        // Each partition becomes its own request. flatMap merges their responses as they arrive,
        // so the lists need not come back in partition order.
        return Observable.fromIterable(ObjectsUtils.partition(conversationIds, MAX_NUMBER_PER_PAGE))
                .flatMap(list -> conversationApiRest().checkConversations(userServerId, list));
    }

    @Override
    public Observable<List<String>> checkConversation(final String userServerId, final String conversationServerId) {
        // A single id goes through the same partitioned path as a one-element list, and an empty
        // id yields an empty stream.
        return ObjectsUtils.isEmpty(conversationServerId)
                ? Observable.empty()
                : checkConversations(userServerId, Collections.singletonList(conversationServerId));
    }
}
