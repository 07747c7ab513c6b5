package com.oblera.domain.messaging.repositories.model.dto;

import android.support.annotation.Nullable;

import com.oblera.domain.messaging.repositories.model.api.ConversationResult;

import java.util.List;

/**
 * One inbox page: the conversations, the raw results in the same order (null when the page does
 * not come from the server) and the paging parameters.
 */
public class InboxDTO {

    private final List<ConversationDTO> conversations;
    private final List<ConversationResult> conversationResults;
    private final String previousParams;
    private final String nextParams;

    private InboxDTO(List<ConversationDTO> conversations, List<ConversationResult> conversationResults,
                     String previousParams, String nextParams) {
        this.conversations = conversations;
        this.conversationResults = conversationResults;
        this.previousParams = previousParams;
        this.nextParams = nextParams;
    }

    public static InboxDTO create(List<ConversationDTO> conversations,
                                  @Nullable List<ConversationResult> conversationResults,
                                  @Nullable String previousParams, @Nullable String nextParams) {
        return new InboxDTO(conversations, conversationResults, previousParams, nextParams);
    }

    public List<ConversationDTO> getConversations() {
        return conversations;
    }

    @Nullable
    public List<ConversationResult> getConversationResults() {
        return conversationResults;
    }

    @Nullable
    public String getPreviousParams() {
        return previousParams;
    }

    @Nullable
    public String getNextParams() {
        return nextParams;
    }
}
