/*
 * Value implementation of DeleteMessage that wraps one required MessagingAgent. Equality and
 * hashing depend only on that agent.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.MessagingAgent;

final class AutoValue_DeleteMessage extends DeleteMessage {

    private final MessagingAgent messagingAgent;

    AutoValue_DeleteMessage(
            MessagingAgent messagingAgent) {
        // The null check at construction lets equals and hashCode use the field directly.
        if (messagingAgent == null) {
            throw new NullPointerException("Null messagingAgent");
        }
        this.messagingAgent = messagingAgent;
    }

    @NonNull
    @Override
    MessagingAgent messagingAgent() {
        return messagingAgent;
    }

    @Override
    public String toString() {
        return "DeleteMessage{"
                + "messagingAgent=" + messagingAgent
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any DeleteMessage through its messagingAgent accessor, so other
        // implementations can match.
        if (o instanceof DeleteMessage) {
            DeleteMessage that = (DeleteMessage) o;
            return (this.messagingAgent.equals(that.messagingAgent()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Gives 1000003 XOR the agent hash.
        int h = 1;
        h *= 1000003;
        h ^= this.messagingAgent.hashCode();
        return h;
    }

}
