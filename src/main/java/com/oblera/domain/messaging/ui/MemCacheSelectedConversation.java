/*
 * Keeps at most one selected conversation in memory and answers whether a given conversation, or a
 * conversation id, is the selected one. Setting replaces the selection, and clear removes it.
 */
package com.oblera.domain.messaging.ui;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.DisplayConversation;
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation;
import com.oblera.domain.messaging.utils.ObjectsUtils;

public class MemCacheSelectedConversation implements MessagingMemCacheSelectedConversation {

    private DisplayConversation conversationSelected;

    @Override
    public boolean isConversationSelected(final DisplayConversation conversation) {
        // Uses the selected conversation's equals. With nothing selected the answer is false,
        // whatever the argument.
        return conversationSelected != null && conversationSelected.equals(conversation);
    }

    @Override
    public boolean isConversationSelected(final String conversationId) {
        // Matches on the id alone, so a different DisplayConversation object with the same id
        // counts as selected. An id that ObjectsUtils.isEmpty flags never matches.
        return !ObjectsUtils.isEmpty(conversationId)
                && conversationSelected != null
                && conversationId.equals(conversationSelected.getConversationId());
    }

    @Override
    public DisplayConversation getConversationSelected() {
        return conversationSelected;
    }

    /**
     * To deselect, call clear rather than passing null, which the parameter annotation forbids.
     */
    @Override
    public void setConversationSelected(@NonNull final DisplayConversation conversationSelected) {
        this.conversationSelected = conversationSelected;
    }

    @Override
    public boolean isEmpty() {
        return conversationSelected == null;
    }

    @Override
    public void clear() {
        conversationSelected = null;
    }
}
