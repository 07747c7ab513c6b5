/*
 * Value implementation of GetMessages holding a MessagingAgent and an UpdateConversationRequest.
 * It is built directly through a package-private constructor rather than a builder, and equality
 * and hashing cover both fields in order.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.actions.UpdateConversationRequest;

final class AutoValue_GetMessages extends GetMessages {

    private final MessagingAgent messagingAgent;

    private final UpdateConversationRequest updateConversationRequest;

    /**
     * Each argument is checked just before it is assigned. If the request is null, the exception
     * is thrown after the agent is stored, but the half-built object is never returned.
     */
    AutoValue_GetMessages(MessagingAgent messagingAgent, UpdateConversationRequest updateConversationRequest) {
        if (messagingAgent == null) {
            throw new NullPointerException("Null messagingAgent");
        }
        this.messagingAgent = messagingAgent;
        if (updateConversationRequest == null) {
            throw new NullPointerException("Null updateConversationRequest");
        }
        this.updateConversationRequest = updateConversationRequest;
    }

    @NonNull
    @Override
    MessagingAgent messagingAgent() {
        return messagingAgent;
    }

    @NonNull
    @Override
    UpdateConversationRequest updateConversationRequest() {
        return updateConversationRequest;
    }

    @Override
    public String toString() {
        return "GetMessages{"
                + "messagingAgent=" + messagingAgent + ", "
                + "updateConversationRequest=" + updateConversationRequest
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GetMessages) {
            GetMessages that = (GetMessages) o;
            // Both the agent and the request must be equal, read through the other GetMessages'
            // accessors.
            return (this.messagingAgent.equals(that.messagingAgent()))
                    && (this.updateConversationRequest.equals(that.updateConversationRequest()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Gives ((1*1000003) ^ agentHash) * 1000003 ^ requestHash. The order of the fields matters
        // to the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= messagingAgent.hashCode();
        h$ *= 1000003;
        h$ ^= updateConversationRequest.hashCode();
        return h$;
    }

}
