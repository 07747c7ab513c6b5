package com.oblera.domain.messaging;

/**
 * The conversation currently open next to the inbox (tablets), if any.
 */
public interface MessagingMemCacheSelectedConversation {

    boolean isConversationSelected(DisplayConversation conversation);

    boolean isConversationSelected(String conversationId);

    DisplayConversation getConversationSelected();

    void setConversationSelected(DisplayConversation conversation);

    boolean isEmpty();

    void clear();
}
