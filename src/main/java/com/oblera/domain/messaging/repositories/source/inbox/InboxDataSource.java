/*
 * Contract for an inbox source. Five Observable calls cover the work: fetching the first page,
 * fetching older or newer pages from a page hash, deleting a conversation and creating one. The
 * populate methods, clear and isFresh have defaults that do nothing or report true. This lets an
 * implementation that stores data receive results pushed into it, while one that only fetches can
 * leave them alone. InboxMemCache overrides the populate hooks, clear and isFresh.
 */
package com.oblera.domain.messaging.repositories.source.inbox;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO;
import com.oblera.domain.messaging.repositories.model.dto.DeleteConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.InboxDTO;
import com.oblera.domain.messaging.repositories.source.ConversationRequest;
import com.oblera.domain.messaging.repositories.source.inbox.request.CreateConversationRequest;

import io.reactivex.Observable;

/**
 * Data source for the inbox
 */
public interface InboxDataSource {
    Observable<InboxDTO> getConversations(String accessToken);

    /**
     * InboxParametersMapper turns a page hash and inclusive flag like these into the query keys
     * pageHash and inclusive.
     */
    Observable<InboxDTO> getMoreConversations(String accessToken, @NonNull String pageHash, @NonNull Boolean inclusive);

    Observable<InboxDTO> getNewConversations(String accessToken, @NonNull String pageHash, @NonNull Boolean inclusive);

    Observable<DeleteConversationDTO> deleteConversation(String accessToken, String conversationId);

    Observable<ConversationMessagesDTO> createConversation(String accessToken, MessageModel userInfo, ConversationRequest conversationRequest, String messageId);

    default void populate(ConversationMessagesDTO conversationMessagesDTO) {
        // no-op
    }

    default void populateInbox(InboxDTO dto) {
        // no-op
    }

    default void populateMore(InboxDTO dto) {
        // no-op
    }

    default void populateNew(InboxDTO dto) {
        // no-op
    }

    default void populateRemovedConversation(String userId, String conversationId) {
        // no-op
    }

    default void populateNewConversation(CreateConversationRequest conversationRequest, ConversationDTO conversationDTO) {
        // no-op
    }

    default void clear() {
        // no-op
    }

    /**
     * Defaults to true, so a source that keeps no timestamp is never reported as stale.
     */
    default boolean isFresh() {
        return true;
    }
}
