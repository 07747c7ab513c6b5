/*
 * Immutable body for creating a conversation about an item with a partner, serialized by Gson
 * under the keys named on each field. It nests the optional sender and receiver info from
 * CreateConversationAdditionalUserRequest and the first message from
 * CreateConversationMessageRequest. It always carries a transfer policy created with false, which
 * callers cannot choose.
 */
package com.oblera.domain.messaging.repositories.source.inbox.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CreateConversationRequest {

    @NonNull
    @SerializedName("itemId")
    private final String itemId;

    @NonNull
    @SerializedName("itemType")
    private final String itemType;

    @NonNull
    @SerializedName("partnerId")
    private final String partnerId;

    /**
     * The field has no nullability annotation, but getSubject is marked Nullable, so callers must
     * expect it to be absent.
     */
    @SerializedName("subject")
    private final String subject;

    @Nullable
    @SerializedName("additionalUserInfo")
    private final CreateConversationAdditionalUserRequest additionalUserInfo;

    @SerializedName("message")
    private final CreateConversationMessageRequest message;

    /**
     * Set by the constructor from CreateConversationTransferPolicyRequest.create(false) rather
     * than from a parameter, so every request carries the same policy; changing that means
     * changing the constructor.
     */
    @NonNull
    @SerializedName("transferPolicy")
    private final CreateConversationTransferPolicyRequest transferPolicy;

    /**
     * No argument is checked here; the NonNull annotations only inform static analysis such as
     * lint, and a null passes straight into the field.
     */
    public CreateConversationRequest(@NonNull String itemId,
                                     @NonNull String itemType,
                                     @NonNull String partnerId,
                                     String subject,
                                     @Nullable CreateConversationAdditionalUserRequest additionalUserInfo,
                                     CreateConversationMessageRequest message) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.partnerId = partnerId;
        this.subject = subject;
        this.additionalUserInfo = additionalUserInfo;
        this.message = message;
        transferPolicy = CreateConversationTransferPolicyRequest.create(false);
    }

    public static CreateConversationRequest create(@NonNull String itemId,
                                                   @NonNull String itemType,
                                                   @NonNull String partnerId,
                                                   String subject,
                                                   @Nullable CreateConversationAdditionalUserRequest additionalUserInfo,
                                                   CreateConversationMessageRequest message) {
        return new CreateConversationRequest(itemId, itemType, partnerId, subject, additionalUserInfo, message);
    }

    @NonNull
    public String getItemId() {
        return itemId;
    }

    @NonNull
    public String getItemType() {
        return itemType;
    }

    @NonNull
    public String getPartnerId() {
        return partnerId;
    }

    @Nullable
    public String getSubject() {
        return subject;
    }

    @Nullable
    public CreateConversationAdditionalUserRequest getAdditionalUserInfo() {
        return additionalUserInfo;
    }

    /**
     * Unlike the other getters, this one has no nullability annotation, and the message is stored
     * exactly as passed to create.
     */
    public CreateConversationMessageRequest getMessage() {
        return message;
    }

    @NonNull
    public CreateConversationTransferPolicyRequest getTransferPolicy() {
        return transferPolicy;
    }
}
