/*
 * Immutable pair of participant descriptions that Gson serializes as sender and receiver; either
 * may be null. It fills the additionalUserInfo field of CreateConversationRequest.
 */
package com.oblera.domain.messaging.repositories.source.inbox.request;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CreateConversationAdditionalUserRequest {

    /**
     * The Java name user maps to the JSON key sender and partner maps to receiver, so the getter
     * names differ from the wire names.
     */
    @SerializedName("sender")
    private final CreateConversationUserRequest user;

    @SerializedName("receiver")
    private final CreateConversationUserRequest partner;

    public CreateConversationAdditionalUserRequest(@Nullable CreateConversationUserRequest user, @Nullable CreateConversationUserRequest partner) {
        this.user = user;
        this.partner = partner;
    }

    public static CreateConversationAdditionalUserRequest create(@Nullable CreateConversationUserRequest user, @Nullable CreateConversationUserRequest partner) {
        return new CreateConversationAdditionalUserRequest(user, partner);
    }

    @Nullable
    public CreateConversationUserRequest getUser() {
        return user;
    }

    @Nullable
    public CreateConversationUserRequest getPartner() {
        return partner;
    }
}
