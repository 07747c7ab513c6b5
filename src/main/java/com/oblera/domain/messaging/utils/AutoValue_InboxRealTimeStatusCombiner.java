/*
 * Concrete implementation of InboxRealTimeStatusCombiner that stores the conversation combiner it
 * delegates to; equality, hashing and printing all rest on that one field.
 */
package com.oblera.domain.messaging.utils;

import android.support.annotation.NonNull;

final class AutoValue_InboxRealTimeStatusCombiner extends InboxRealTimeStatusCombiner {

    private final ConversationRealTimeStatusCombiner conversationCombiner;

    AutoValue_InboxRealTimeStatusCombiner(ConversationRealTimeStatusCombiner conversationCombiner) {
        // Refusing null here lets every later use of conversationCombiner call it directly.
        if (conversationCombiner == null) {
            throw new NullPointerException("Null conversationCombiner");
        }
        this.conversationCombiner = conversationCombiner;
    }

    @NonNull
    @Override
    ConversationRealTimeStatusCombiner conversationCombiner() {
        return conversationCombiner;
    }

    @Override
    public String toString() {
        return "InboxRealTimeStatusCombiner{"
                + "conversationCombiner=" + conversationCombiner
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InboxRealTimeStatusCombiner) {
            InboxRealTimeStatusCombiner that = (InboxRealTimeStatusCombiner) o;
            // Equality cascades: two inbox combiners match when their conversation combiners
            // match, and those in turn compare their repositories.
            return (this.conversationCombiner.equals(that.conversationCombiner()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The single field is mixed into the seed 1000003 with XOR.
        h ^= this.conversationCombiner.hashCode();
        return h;
    }

}
