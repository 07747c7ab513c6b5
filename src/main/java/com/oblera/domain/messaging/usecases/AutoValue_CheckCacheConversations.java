/*
 * Value implementation of CheckCacheConversations that holds one required ConversationAgent.
 * Equality, hashing and the string form all depend on that agent alone.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ConversationAgent;

final class AutoValue_CheckCacheConversations extends CheckCacheConversations {

    private final ConversationAgent conversationAgent;

    AutoValue_CheckCacheConversations(
            ConversationAgent conversationAgent) {
        // Rejecting null here lets equals and hashCode dereference the agent without checks.
        if (conversationAgent == null) {
            throw new NullPointerException("Null conversationAgent");
        }
        this.conversationAgent = conversationAgent;
    }

    @NonNull
    @Override
    ConversationAgent conversationAgent() {
        return conversationAgent;
    }

    @Override
    public String toString() {
        return "CheckCacheConversations{"
                + "conversationAgent=" + conversationAgent
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any CheckCacheConversations instance can be equal, and its agent is read through the
        // accessor rather than the field.
        if (o instanceof CheckCacheConversations) {
            CheckCacheConversations that = (CheckCacheConversations) o;
            return (this.conversationAgent.equals(that.conversationAgent()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash is (1 * 1000003) XOR the agent's hash, which matches the pattern used for the
        // multi-field values.
        int h = 1;
        h *= 1000003;
        h ^= this.conversationAgent.hashCode();
        return h;
    }

}
