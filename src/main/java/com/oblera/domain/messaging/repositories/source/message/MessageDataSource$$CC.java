/*
 * Holds the static bodies behind MessageDataSource's default methods, each taking the instance as
 * _this. Every Observable method returns Observable.empty(), which completes at once without
 * items, and every void method does nothing, whatever arguments it gets.
 */
package com.oblera.domain.messaging.repositories.source.message;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.source.message.request.GetMessageRequest;

import io.reactivex.Observable;

/**
 * {@link MessageDataSource}
 */
public abstract class MessageDataSource$$CC {
    /**
     * Neither _this nor the request is read; subscribers receive only onComplete.
     */
    public static Observable getMessages(@NonNull MessageDataSource _this, GetMessageRequest getMessageconversationRequest) {
        return Observable.empty();
    }

    public static Observable replyMessage(MessageDataSource _this, @NonNull String userId, @NonNull MessageModel messageModel, String conversationId) {
        return Observable.empty();
    }

    public static Observable setMessageAsRead(MessageDataSource _this, String userId, String conversationId, String messageId) {
        return Observable.empty();
    }

    public static Observable setConversationAsRead(MessageDataSource _this, String userId, String conversationId) {
        return Observable.empty();
    }

    /**
     * Both clear overloads are no-ops.
     */
    public static void clear(MessageDataSource _this) {

    }

    public static void clear(MessageDataSource _this, String userId) {

    }

    /**
     * Empty body; the worker-thread annotation mirrors the interface method that calls it.
     */
    @WorkerThread
    public static void populate(@NonNull MessageDataSource _this, ConversationMessagesDTO conversationMessagesDTO) {

    }

    public static void populateMessage(MessageDataSource _this, MessageModel messageModel) {

    }

    public static void populateMessageAsRead(MessageDataSource _this, String conversationId, Boolean isFromMyself) {

    }
}
