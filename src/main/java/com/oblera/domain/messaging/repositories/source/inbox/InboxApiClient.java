/*
 * Fetches, deletes and creates inbox conversations through ConversationApiRest and converts the
 * replies into DTOs. The three fetch methods differ only in the timestamp, inclusive flag and two
 * further flags they pass to one private helper, which turns them into query parameters.
 * createConversation first checks the request, then fills a CreateConversationDTO builder with the
 * stored user and partner from their DAOs. It converts that DTO into the API request, posts it,
 * and combines the reply with the original message and request. clear, isFresh and the populate
 * methods forward to static helpers of InboxDataSource$$CC.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.Pair;
import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO;
import com.oblera.domain.messaging.database.dao.user.GetUserDAO;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.exceptions.ConversationDoesNotExistException;
import com.oblera.domain.messaging.model.CreateConversationRequestMapper;
import com.oblera.domain.messaging.repositories.mapper.CreateConversationApiMapper;
import com.oblera.domain.messaging.repositories.mapper.InboxDTOMapper;
import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.model.dto.CreateConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.DeleteConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.InboxDTO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationRequest;

import io.reactivex.Observable;

import java.util.Map;

@AutoValue
public abstract class InboxApiClient implements InboxDataSource {

    public static final boolean INCLUSIVE = true;
    public static final boolean NO_INCLUSIVE = false;
    /**
     * Only this exact status counts as a successful delete; see deleteConversation.
     */
    public static final int DELETE_CONVERSATION_SUCCESS_RESPONSE_CODE = 204;

    /**
     * Arguments go unchanged to the value class, whose constructor throws NullPointerException for
     * any null one.
     */
    public static InboxApiClient create(ConversationApiRest conversationApiRest,
                                        InboxParametersMapper getInboxParametersMapper,
                                        GetUserDAO getUserDAO,
                                        GetPartnerDAO getPartnerDAO,
                                        CreateConversationRequestMapper createConversationRequestMapper,
                                        CreateConversationApiMapper mapper) {
        return new AutoValue_InboxApiClient(
                conversationApiRest, getInboxParametersMapper, getUserDAO,
                getPartnerDAO, createConversationRequestMapper, mapper);
    }

    /**
     * The four arguments go to getInboxParametersMapper in this order. The resulting map is sent
     * as query parameters next to presenceStatus=true, and the reply is converted with
     * InboxDTOMapper.
     */
    private Observable<InboxDTO> getInboxConversations(String userId, String timestamp, Boolean inclusive,
                                                       boolean isNew, boolean withInactiveParticipants) {
        Map<String, String> queryMap = getInboxParametersMapper().apply(timestamp, inclusive, isNew, withInactiveParticipants);
        return conversationApiRest().getInboxConversations(userId, queryMap).map(new InboxDTOMapper());
    }

    @Override
    public Observable<InboxDTO> getConversations(String userId) {
        // First page: timestamp and inclusive are null, and both flags are false.
        return getInboxConversations(userId, null, null, NO_INCLUSIVE, NO_INCLUSIVE);
    }

    @Override
    public Observable<InboxDTO> getMoreConversations(String userId, @NonNull String timestamp, @NonNull Boolean inclusive) {
        return getInboxConversations(userId, timestamp, inclusive, NO_INCLUSIVE, NO_INCLUSIVE);
    }

    @Override
    public Observable<InboxDTO> getNewConversations(String userId, @NonNull String timestamp, @NonNull Boolean inclusive) {
        // Same as getMoreConversations except that isNew and withInactiveParticipants are both
        // true, reusing the INCLUSIVE constant as their value.
        return getInboxConversations(userId, timestamp, inclusive, INCLUSIVE, INCLUSIVE);
    }

    @Override
    public Observable<DeleteConversationDTO> deleteConversation(String userId, String conversationId) {
        // The DTO holds true only for status 204. Any other status, including 200 or an error
        // code, gives false, because the wrapped Response delivers non-2xx replies as values
        // rather than errors.
        return conversationApiRest().deleteConversation(userId, conversationId)
                .map(responseBodyResponse -> new DeleteConversationDTO(responseBodyResponse.code() ==
                        DELETE_CONVERSATION_SUCCESS_RESPONSE_CODE));
    }

    @Override
    public Observable<ConversationMessagesDTO> createConversation(String loggedUserId,
                                                                  MessageModel message,
                                                                  ConversationRequest request,
                                                                  String subject) {

        // Checked before any DAO or network work, so a bad request fails at once with a
        // ConversationDoesNotExistException carrying the request, message and subject.
        boolean hasInvalidRequest = request.hasNoItemTypeItemIdAndPartnerId();
        if (hasInvalidRequest) {
            return Observable.error(ConversationDoesNotExistException.createWrongRequest(request, message, subject));
        }

        // doIf receives two ways to start the builder: one with the stored user set, and
        // CreateConversationDTO::builder without one.
        return getUserDAO().executeSingle().map(optionalUserModel -> optionalUserModel
                .doIf(userModel -> CreateConversationDTO.builder()
                                .user(userModel),
                        CreateConversationDTO::builder))
                .flatMap(builder -> getPartnerDAO().executeSingle(request)
                        .map(optionalPartnerModel -> optionalPartnerModel
                                .ifPresent(partnerModel ->
                                        builder.partner(partnerModel)))
                        .map(optionalPartnerModel -> builder))
                .map(builder -> builder
                        .itemType(request.itemType())
                        .itemId(request.itemId())
                        .partnerId(request.partnerId())
                        .subject(subject)
                        .message(message)
                        .build())
                .map(createConversationRequestMapper())
                .flatMapObservable(createConversationRequest -> conversationApiRest()
                        .createConversation(loggedUserId, createConversationRequest))
                .zipWith(Observable.just(Pair.create(message, request)), mapper());
    }

    @Override
    public void clear() {
        InboxDataSource$$CC.clear(this);
    }

    @Override
    public boolean isFresh() {
        return InboxDataSource$$CC.isFresh(this);
    }

    @Override
    public void populate(ConversationMessagesDTO conversationMessagesDTO) {
        InboxDataSource$$CC.populate(this, conversationMessagesDTO);
    }

    @Override
    public void populateInbox(InboxDTO inboxDTO) {
        InboxDataSource$$CC.populateInbox(this, inboxDTO);
    }

    @Override
    public void populateMore(InboxDTO inboxDTO) {
        InboxDataSource$$CC.populateMore(this, inboxDTO);
    }

    @Override
    public void populateNew(InboxDTO inboxDTO) {
        InboxDataSource$$CC.populateNew(this, inboxDTO);
    }

    @Override
    public void populateNewConversation(CreateConversationRequest request, ConversationDTO conversationDTO) {
        InboxDataSource$$CC.populateNewConversation(this, request, conversationDTO);
    }

    @Override
    public void populateRemovedConversation(String userId, String conversationId) {
        InboxDataSource$$CC.populateRemovedConversation(this, userId, conversationId);
    }

    @NonNull
    abstract ConversationApiRest conversationApiRest();

    @NonNull
    abstract InboxParametersMapper getInboxParametersMapper();

    @NonNull
    abstract GetUserDAO getUserDAO();

    @NonNull
    abstract GetPartnerDAO getPartnerDAO();

    @NonNull
    abstract CreateConversationRequestMapper createConversationRequestMapper();

    @NonNull
    abstract CreateConversationApiMapper mapper();

}
