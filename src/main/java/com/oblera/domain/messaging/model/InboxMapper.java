/*
 * Maps a whole InboxDTO to an Inbox. It rejects a null DTO or a null entry and converts each
 * conversation in list order with one shared ConversationsMapper. The previous and next page
 * parameters are copied unchanged.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.repositories.model.dto.ConversationDTO;
import com.oblera.domain.messaging.repositories.model.dto.InboxDTO;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class InboxMapper implements Function<InboxDTO, Inbox> {

    private final ConversationsMapper conversationsMapper = new ConversationsMapper();

    public static InboxMapper create() {
        return new InboxMapper();
    }

    @Override
    public Inbox apply(InboxDTO inboxDTO) {

        if (inboxDTO == null) {
            throw new IllegalArgumentException("inboxDTO cannot be null");
        }

        // A null list is not handled here; calling contains on it throws NullPointerException.
        if (inboxDTO.getConversations().contains(null)) {
            throw new IllegalArgumentException("The list of conversations and the conversations cannot be null");
        }

        List<InboxConversation> conversations = new ArrayList<>();

        // Order is preserved: DTOs a, b, c give conversations a, b, c.
        for (ConversationDTO conversationDTO : inboxDTO.getConversations()) {
            conversations.add(conversationsMapper.apply(conversationDTO));
        }

        return Inbox.create(conversations, inboxDTO.getPreviousParams(), inboxDTO.getNextParams());
    }
}
