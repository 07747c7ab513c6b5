/*
 * Sends a chat message. execute makes sure the conversation's messages are initialised, generates
 * the message, then executeAfterDatabase marks it as sending, uploads any attachment and sends it
 * through the messaging agent. Each stage carries an Optional through Singles, so an absent or
 * filtered-out message skips the rest and ends as an empty Optional rather than an error.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.FileAgent;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.action.SchedulersTransformer;
import com.oblera.domain.messaging.actions.DoesConversationExist;
import com.oblera.domain.messaging.actions.GenerateMessage;
import com.oblera.domain.messaging.base.Optional;
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO;
import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;

import java.io.File;

@AutoValue
public abstract class SendMessage {

    public static SendMessage create(MessagingAgent messagingAgent,
                                     FileAgent fileAgent,
                                     GenerateMessage generateMessage,
                                     UpdateMessageDAO updateMessageDAO,
                                     SchedulersTransformer transformer,
                                     DoesConversationExist doesConversationExist) {

        return new AutoValue_SendMessage(
                messagingAgent,
                fileAgent,
                generateMessage,
                updateMessageDAO,
                transformer,
                doesConversationExist);
    }

    @NonNull abstract MessagingAgent messagingAgent();
    @NonNull abstract FileAgent fileAgent();
    @NonNull abstract GenerateMessage generateMessage();
    @NonNull abstract UpdateMessageDAO updateMessageDAO();
    @NonNull abstract SchedulersTransformer transformer();
    @NonNull abstract DoesConversationExist doesConversationExist();

    /**
     * Convenience overload that wraps a single message in Optional.of.
     */
    public Single<Optional<MessageModel>> executeAfterDatabase(@NonNull MessageModel messageToSend,
                                                               ConversationRequest conversationRequest,
                                                               @Nullable String replyTo){
        return executeAfterDatabase(Optional.of(messageToSend), conversationRequest, replyTo);
    }

    public Single<Optional<MessageModel>> executeAfterDatabase(@NonNull Optional<MessageModel> maybeMessageToSend,
                                                               ConversationRequest conversationRequest,
                                                               @Nullable String replyTo){

        // Only messages that are not already sending go on; a message in the sending state yields
        // an empty Optional, and nothing is written or sent for it.
        return transformer()
                .execute(maybeMessageToSend.filter(Message::isNonSending).toSingle())
                .map(maybeNonSending -> maybeNonSending.map(nonSending -> {
                    // The status is set both in memory and in the database before the upload
                    // starts, so both show sending while the upload runs.
                    nonSending.setStatusSending();
                    updateMessageDAO().markAsSending(nonSending.getId());
                    return nonSending;
                }))
                .flatMap(maybeNonSending -> maybeNonSending.flatMapOptionalSingleIfPresent(nonSending -> {
                    // If the upload returns a message with a failed status, sendMessage is skipped
                    // and the result is empty. doOnError marks the message failed in the database
                    // on any upload or send error, and the error still propagates to the caller.
                    return fileAgent().uploadFile(nonSending)
                            .flatMap(maybeNonError -> maybeNonError.filter(Message::isNonStatusFailed)
                                    .flatMapOptionalSingleIfPresent(message ->
                                            messagingAgent().sendMessage(message, conversationRequest, replyTo)))
                            .doOnError(throwable -> updateMessageDAO().markFailed(nonSending.getId()));
                }));
    }

    /**
     * file may be null, meaning the message has no attachment.
     */
    public Single<Optional<MessageModel>> execute(@NonNull String message,
                                                  @Nullable File file,
                                                  @NonNull String sId) {

        // Checks sId before it is used to build the request.
        ObjectsUtils.requireNonNull(sId, "Attempt to send a message without conversationId");
        final ConversationRequest conversationRequest = ConversationRequest.create(sId);
        // doIf picks between Single.just(true) and the agent's initialise Single. Both are passed
        // as arguments, so initialiseConversationMessages is called to build its Single even when
        // the conversation already exists.
        return doesConversationExist().execute(conversationRequest)
                .flatMap(conversationExist -> conversationExist.doIf(
                        Single.just(true), messagingAgent().initialiseConversationMessages(conversationRequest)))
                .flatMap(b -> generateMessage().execute(message, file, sId))
                .flatMap(generatedMessage -> executeAfterDatabase(generatedMessage, conversationRequest, null));
    }

}
