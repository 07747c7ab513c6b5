/*
 * Immutable value that pairs an optional conversation with its list of messages and two optional
 * paging strings. Equality and hashing cover all four fields. Instances come only from the
 * package-private constructor, and the getters return the stored references as given.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

final class AutoValue_DisplayConversationMessages
        extends DisplayConversationMessages {

    /**
     * May be null. In equals a null here matches only another null, and in hashCode it counts as
     * 0.
     */
    private final DisplayConversation conversation;
    private final List<DisplayMessage> messages;
    private final String previousParams;
    private final String nextParams;

    /**
     * Only messages is checked: a null list throws a NullPointerException, while the other three
     * arguments are stored as given, null included. The list is kept by reference, so later
     * changes to it show through getMessages.
     */
    AutoValue_DisplayConversationMessages(
            @Nullable DisplayConversation conversation,
            List<DisplayMessage> messages,
            @Nullable String previousParams,
            @Nullable String nextParams) {
        this.conversation = conversation;
        if (messages == null) {
            throw new NullPointerException("Null messages");
        }
        this.messages = messages;
        this.previousParams = previousParams;
        this.nextParams = nextParams;
    }

    @Nullable
    @Override
    public DisplayConversation getConversation() {
        return conversation;
    }

    @NonNull
    @Override
    public List<DisplayMessage> getMessages() {
        return messages;
    }

    @Nullable
    @Override
    public String getPreviousParams() {
        return previousParams;
    }

    @Nullable
    @Override
    public String getNextParams() {
        return nextParams;
    }

    @Override
    public String toString() {
        return "DisplayConversationMessages{" +
                "conversation=" + conversation +
                ", messages=" + messages +
                ", previousParams=" + previousParams +
                ", nextParams=" + nextParams +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DisplayConversationMessages, not only this class, and reads the other side
        // through its getters. Fields are compared in declaration order, with a null-safe check
        // for the three optional ones.
        if (o instanceof DisplayConversationMessages) {
            DisplayConversationMessages that = (DisplayConversationMessages) o;
            return ((this.conversation == null) ? (that.getConversation() == null) : this.conversation.equals(that.getConversation()))
                    && (this.messages.equals(that.getMessages()))
                    && ((this.previousParams == null) ? (that.getPreviousParams() == null) : this.previousParams.equals(that.getPreviousParams()))
                    && ((this.nextParams == null) ? (that.getNextParams() == null) : this.nextParams.equals(that.getNextParams()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Seeds 1, then for each field multiplies by 1000003 and XORs in that field's hash,
        // counting null as 0. Because the fields are mixed in a fixed order, equal objects of this
        // class get equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= (conversation == null) ? 0 : conversation.hashCode();
        h *= 1000003;
        h ^= messages.hashCode();
        h *= 1000003;
        h ^= (previousParams == null) ? 0 : previousParams.hashCode();
        h *= 1000003;
        h ^= (nextParams == null) ? 0 : nextParams.hashCode();
        return h;
    }

}
