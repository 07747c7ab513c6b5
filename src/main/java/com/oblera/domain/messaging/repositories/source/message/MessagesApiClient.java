/*
 * Fetches and sends messages over the REST interface given as messagesApiRest, recording each
 * message's send and read state in the local database through UpdateMessageDAO around those calls.
 * Responses pass through the two mappers to become domain objects, and an HTTP 404 when loading
 * messages becomes ConversationNotFoundException. The clear and populate methods forward to
 * MessageDataSource$$CC and do nothing.
 */
package com.oblera.domain.messaging.repositories.source.message;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.exceptions.ConversationNotFoundException;
import com.oblera.domain.messaging.repositories.mapper.ConversationMessagesApiMapper;
import com.oblera.domain.messaging.repositories.mapper.MessageApiMapper;
import com.oblera.domain.messaging.repositories.model.api.ReadMessage;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.source.message.request.GetMessageRequest;

import io.reactivex.Observable;

import retrofit2.HttpException;
import retrofit2.Response;

@AutoValue
public abstract class MessagesApiClient implements MessageDataSource {

    /**
     * Holds the text form of Boolean.TRUE, "true".
     */
    public static final String TRUE_STRING = Boolean.TRUE.toString();

    /**
     * HTTP status treated as a missing conversation in getMessages.
     */
    public static final int CREATE_CONVERSATION_NOT_FOUND_STATUS = 404;

    // ***** API Parameter Constants ***** \\
    public static final String PARAM_NEXT = "next";
    public static final String PARAM_EXPANDED = "expanded";
    public static final String PARAM_PRESENCE = "presenceStatus";
    public static final String PARAM_INCLUSIVE = "inclusive";
    public static final String PARAM_REVERSE = "reverse";
    /**
     * The start-message parameter is sent under the name pageHash.
     */
    public static final String PARAM_START_MESSAGE_ID = "pageHash";

    @NonNull abstract MessageApiRest messagesApiRest();

    @NonNull abstract ConversationMessagesApiMapper conversationMessagesApiMapper();

    @NonNull abstract MessageApiMapper messageApiMapper();

    @NonNull abstract UpdateMessageDAO updateMessageDAO();

    public static MessagesApiClient create(
        MessageApiRest messageApiRest,
        ConversationMessagesApiMapper conversationMessagesApiMapper,
        MessageApiMapper messageApiMapper,
        UpdateMessageDAO updateMessageDAO) {

        return new AutoValue_MessagesApiClient(messageApiRest, conversationMessagesApiMapper, messageApiMapper, updateMessageDAO);
    }

    @Override
    public Observable<ConversationMessagesDTO> getMessages(@NonNull GetMessageRequest getMessageRequest) {
        // The request executes itself against the REST interface; zipping with a one-item
        // Observable of the request type pairs the first response with that type for the mapper
        // and then completes, so at most one mapped result is emitted.
        return getMessageRequest.execute(messagesApiRest())
            .zipWith(Observable.just(getMessageRequest.getType()), conversationMessagesApiMapper())
            .onErrorResumeNext(throwable -> {
                // Only an HttpException with code 404 is turned into
                // ConversationNotFoundException; any other error passes through unchanged.
                if (throwable instanceof HttpException && ((HttpException) throwable).code() == CREATE_CONVERSATION_NOT_FOUND_STATUS) {

                    return Observable.error(new ConversationNotFoundException());
                }

                return Observable.error(throwable);
            });
    }

    @Override
    public Observable<MessageModel> replyMessage(String userId, @NonNull MessageModel messageModel, @NonNull String conversationId) {
        // Marks the message as sending before the network call; the API response is zipped with
        // the original model so the mapper can combine both. On an API error, markFailed is
        // invoked and the error still reaches the subscriber.
        return updateMessageDAO().markSending(messageModel.getId())
            .flatMapObservable(aBoolean ->
                messagesApiRest().replyMessage(userId, conversationId, ReplyMessageRequest.create(messageModel))
                    .zipWith(Observable.just(messageModel), messageApiMapper())
                    .doOnError(throwable -> updateMessageDAO().markFailed(messageModel.getId()))
            );
    }

    @Override
    public Observable<Boolean> setMessageAsRead(String userId, String conversationId, String messageId) {
        // Marks the message as sending-read first, then calls the API and maps the response to
        // whether it was successful, so a non-2xx reply emits false rather than an error. On any
        // error in the chain, markComplete is invoked for the message.
        return updateMessageDAO().markSendingRead(messageId)
            .flatMapObservable(aBoolean -> messagesApiRest().setMessageAsRead(userId, conversationId, messageId, ReadMessage.create())
                .map(Response::isSuccessful))
            .doOnError(throwable -> updateMessageDAO().markComplete(messageId));
    }

    @Override
    public Observable<Boolean> setConversationAsRead(String userId, String conversationId) {
        // No local state is changed here; the result is only whether the response was successful.
        return messagesApiRest().setConversationAsRead(userId, conversationId)
            .map(Response::isSuccessful);
    }

    @Override
    public void clear() {
        // Explicitly forwards to the same no-op as the interface default.
        MessageDataSource$$CC.clear(this);
    }

    @Override
    public void clear(String userId) {
        MessageDataSource$$CC.clear(this, userId);
    }

    @Override
    public void populate(ConversationMessagesDTO conversationMessagesDTO) {
        MessageDataSource$$CC.populate(this, conversationMessagesDTO);
    }

    @Override
    public void populateMessage(MessageModel messageModel) {
        MessageDataSource$$CC.populateMessage(this, messageModel);
    }

    @Override
    public void populateMessageAsRead(String conversationId, Boolean isFromMyself) {
        MessageDataSource$$CC.populateMessageAsRead(this, conversationId, isFromMyself);
    }
}
