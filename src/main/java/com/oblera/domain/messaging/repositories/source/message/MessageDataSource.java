package com.oblera.domain.messaging.repositories.source.message;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.source.message.request.GetMessageRequest;

import io.reactivex.Observable;

/**
 * Contract shared by MessagesApiClient and DatabaseDataSource. Each implements the calls it
 * handles and forwards the rest to MessageDataSource$$CC.
 */
public interface MessageDataSource {

    Observable<ConversationMessagesDTO> getMessages(@NonNull GetMessageRequest getMessageconversationRequest);

    Observable<MessageModel> replyMessage(String userId, @NonNull MessageModel messageModel, @NonNull String conversationId);

    Observable<Boolean> setMessageAsRead(String userId, String conversationId, String messageId);

    Observable<Boolean> setConversationAsRead(String userId, String conversationId);

    void clear();

    void clear(String userId);

    /**
     * Writes to storage, so it must run off the main thread.
     */
    @WorkerThread
    void populate(@NonNull ConversationMessagesDTO conversationMessagesDTO);

    void populateMessage(MessageModel messageModel);

    void populateMessageAsRead(String conversationId, Boolean isFromMyself);
}
