package com.oblera.domain.messaging.repositories.model.dto;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.database.model.MessageModel;
import com.oblera.domain.messaging.repositories.model.api.ConversationResult;

import java.util.List;

/**
 * One page of messages with its conversation. When storeOldestMessageId is set, oldestMessageId
 * is kept on the conversation as the cursor of the next older page.
 */
public class ConversationMessagesDTO {

    private final List<MessageModel> messages;
    private final ConversationResult conversationResult;
    private final boolean storeOldestMessageId;
    private final String oldestMessageId;

    private ConversationMessagesDTO(List<MessageModel> messages, ConversationResult conversationResult,
                                    boolean storeOldestMessageId, String oldestMessageId) {
        this.messages = messages;
        this.conversationResult = conversationResult;
        this.storeOldestMessageId = storeOldestMessageId;
        this.oldestMessageId = oldestMessageId;
    }

    public static ConversationMessagesDTO create(List<MessageModel> messages, ConversationResult conversationResult,
                                                 boolean storeOldestMessageId, @Nullable String oldestMessageId) {
        return new ConversationMessagesDTO(messages, conversationResult, storeOldestMessageId, oldestMessageId);
    }

    public List<MessageModel> messages() {
        return messages;
    }

    public ConversationResult conversationResult() {
        return conversationResult;
    }

    public boolean storeOldestMessageId() {
        return storeOldestMessageId;
    }

    @Nullable
    public String oldestMessageId() {
        return oldestMessageId;
    }
}
