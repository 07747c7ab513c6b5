/*
 * Declares the operations shared by the network and database message sources. Each default method
 * forwards to the matching static method of MessageDataSource$$CC with this as the first argument,
 * so an implementor that does not override a method gets an empty Observable or a no-op.
 */
package com.oblera.domain.messaging.repositories.source.message;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.source.message.request.GetMessageRequest;

import io.reactivex.Observable;

public interface MessageDataSource {

    /**
     * Unless overridden, yields an empty Observable; MessagesApiClient overrides it to load a page
     * from the API.
     */
    default Observable<ConversationMessagesDTO> getMessages(@NonNull GetMessageRequest getMessageconversationRequest) {
        return MessageDataSource$$CC.getMessages(this, getMessageconversationRequest);
    }

    /**
     * Unless overridden, yields an empty Observable; MessagesApiClient overrides it to send the
     * reply and track its state.
     */
    default Observable<MessageModel> replyMessage(String userId, @NonNull MessageModel messageModel, @NonNull String conversationId) {
        return MessageDataSource$$CC.replyMessage(this, userId, messageModel, conversationId);
    }

    default Observable<Boolean> setMessageAsRead(String userId, String conversationId, String messageId) {
        return MessageDataSource$$CC.setMessageAsRead(this, userId, conversationId, messageId);
    }

    default Observable<Boolean> setConversationAsRead(String userId, String conversationId) {
        return MessageDataSource$$CC.setConversationAsRead(this, userId, conversationId);
    }

    /**
     * Two clear overloads exist, with and without a user id; both default to doing nothing.
     */
    default void clear() {
        MessageDataSource$$CC.clear(this);
    }

    default void clear(String userId) {
        MessageDataSource$$CC.clear(this, userId);
    }

    /**
     * The annotation requires callers to invoke this off the main thread, since implementations
     * may write to the database synchronously.
     */
    @WorkerThread
    default void populate(@NonNull ConversationMessagesDTO conversationMessagesDTO) {
        MessageDataSource$$CC.populate(this, conversationMessagesDTO);
    }

    default void populateMessage(MessageModel messageModel) {
        MessageDataSource$$CC.populateMessage(this, messageModel);
    }

    /**
     * isFromMyself is passed along, but the default implementation ignores every argument.
     */
    default void populateMessageAsRead(String conversationId, Boolean isFromMyself) {
        MessageDataSource$$CC.populateMessageAsRead(this, conversationId, isFromMyself);
    }
}
