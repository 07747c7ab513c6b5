/*
 * Static fallbacks for each InboxDataSource operation, each taking the source as its first
 * argument and ignoring it. The five fetch-style calls return an empty Observable, the populate
 * and clear hooks do nothing, and isFresh reports true. InboxMemCache forwards its
 * createConversation, deleteConversation, getMoreConversations and getNewConversations here, so
 * those calls on the cache complete without emitting anything.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.model.dto.InboxDTO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationRequest;

import io.reactivex.Observable;

public abstract class InboxDataSource$$CC {
    public static Observable getConversations(InboxDataSource source, String accessToken) {
        // An empty Observable completes at once with no items, so a subscriber receives onComplete
        // and never onNext.
        return Observable.empty();
    }

    /**
     * The token, page hash and inclusive flag are all ignored, exactly as in getNewConversations
     * below.
     */
    public static Observable getMoreConversations(InboxDataSource source, @NonNull String accessToken, @NonNull String pageHash, Boolean inclusive) {
        return Observable.empty();
    }

    public static Observable getNewConversations(InboxDataSource source, @NonNull String accessToken, @NonNull String pageHash, Boolean inclusive) {
        return Observable.empty();
    }

    public static Observable deleteConversation(InboxDataSource source, String accessToken, String conversationId) {
        return Observable.empty();
    }

    public static Observable createConversation(InboxDataSource source, String accessToken, MessageModel messageModel, ConversationRequest conversationRequest, String messageId) {
        return Observable.empty();
    }

    public static void populate(InboxDataSource source, ConversationMessagesDTO conversationMessagesDTO) {
    }

    public static void populateInbox(InboxDataSource source, InboxDTO inboxDTO) {
    }

    public static void populateMore(InboxDataSource source, InboxDTO inboxDTO) {
    }

    public static void populateNew(InboxDataSource source, InboxDTO inboxDTO) {
    }

    public static void populateRemovedConversation(InboxDataSource source, String userId, String conversationId) {
    }

    public static void populateNewConversation(InboxDataSource source, CreateConversationRequest createConversationRequest, ConversationDTO conversationDTO) {
    }

    public static void clear(InboxDataSource source) {
    }

    /**
     * Always true whatever the source, matching the interface's default isFresh.
     */
    public static boolean isFresh(InboxDataSource source) {
        return true;
    }
}
