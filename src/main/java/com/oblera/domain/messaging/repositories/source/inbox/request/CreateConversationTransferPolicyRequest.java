package com.oblera.domain.messaging.repositories.source.inbox.request;

import com.google.gson.annotations.SerializedName;

/**
 * Sent as {"transferConversation": bool} under "transferPolicy".
 */
public class CreateConversationTransferPolicyRequest {

    @SerializedName("transferConversation")
    private final boolean transferConversation;

    private CreateConversationTransferPolicyRequest(boolean transferConversation) {
        this.transferConversation = transferConversation;
    }

    public static CreateConversationTransferPolicyRequest create(boolean transferConversation) {
        return new CreateConversationTransferPolicyRequest(transferConversation);
    }

    public boolean isTransferConversation() {
        return transferConversation;
    }
}
