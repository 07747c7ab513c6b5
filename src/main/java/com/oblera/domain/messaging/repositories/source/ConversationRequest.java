/*
 * Holds an immutable request that names a conversation in one of two ways: by its conversation id,
 * or by an item type and item id together with a partner id. Every field may be null. AutoValue
 * generates the value class and its builder, the static create overloads fill the fields for each
 * way of naming, and the has and hasNo predicates test those fields through ObjectsUtils emptiness
 * checks. ConversationRequestExtractor reads these predicates to choose which lookup to run, and
 * validateData throws when neither way of naming is complete.
 */
package com.oblera.domain.messaging.repositories.source;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.database.model.ConversationModel;
import com.oblera.domain.messaging.model.ConversationItem;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@AutoValue
public abstract class ConversationRequest {

    public static Builder builder() {
        return new AutoValue_ConversationRequest.Builder();
    }

    /**
     * This form sets every field. The three-argument form leaves conversationId null, and the
     * one-argument form leaves the item fields and the partner null, since unset Nullable
     * AutoValue properties build as null.
     */
    public static ConversationRequest create(String conversationId, String partnerId, String itemType, String itemId) {
        return builder()
                .conversationId(conversationId)
                .partnerId(partnerId)
                .itemType(itemType)
                .itemId(itemId)
                .build();
    }

    public static ConversationRequest create(String partnerId, String itemType, String itemId) {
        return builder()
                .partnerId(partnerId)
                .itemType(itemType)
                .itemId(itemId)
                .build();
    }

    public static ConversationRequest create(String conversationId) {
        return builder()
                .conversationId(conversationId)
                .build();
    }

    @Nullable
    public abstract String conversationId();

    @Nullable
    public abstract String itemType();

    @Nullable
    public abstract String itemId();

    @Nullable
    public abstract String partnerId();

    public abstract Builder toBuilder();

    public boolean hasConversationId() {
        return ObjectsUtils.isNotEmpty(conversationId());
    }

    public boolean hasNoConversationId() {
        return ObjectsUtils.isEmpty(conversationId());
    }

    /**
     * True only when partner, item type and item id are all non-empty. For example, a request with
     * partner p1 and item id i1 but no item type returns false.
     */
    public boolean hasItemTypeItemIdAndPartnerId() {
        return hasPartnerId() && hasItemTypeAndItemId();
    }

    public boolean hasNoItemTypeItemIdAndPartnerId() {
        return !hasItemTypeItemIdAndPartnerId();
    }

    public boolean hasItemTypeAndItemId() {
        return hasItemId() && hasItemType();
    }

    public boolean hasNoItemTypeAndItemId() {
        return !hasItemTypeAndItemId();
    }

    public boolean hasItemId() {
        return ObjectsUtils.isNotEmpty(itemId());
    }

    public boolean hasNoItemId() {
        return !hasItemId();
    }

    public boolean hasItemType() {
        return ObjectsUtils.isNotEmpty(itemType());
    }

    public boolean hasPartnerId() {
        return ObjectsUtils.isNotEmpty(partnerId());
    }

    public boolean hasNoPartnerId() {
        return ObjectsUtils.isEmpty(partnerId());
    }

    /**
     * Builds the item from type and id alone, yet still requires a partner id, so a request with
     * type and id but no partner yields null.
     */
    @Nullable
    public ConversationItem generateConversationItem() {
        return hasItemTypeItemIdAndPartnerId() ? ConversationItem
                .create(itemType(), itemId())
                : null;
    }

    /**
     * Unlike hasItemTypeItemIdAndPartnerId, this check ignores the item type.
     */
    public boolean hasItemIdAndPartnerId() {
        return ObjectsUtils.isNotEmpty(partnerId()) && ObjectsUtils.isNotEmpty(itemId());
    }

    public boolean isNoComplete() {
        return !isComplete();
    }

    /**
     * Complete means both ways of naming are filled: a conversation id plus all three item fields.
     */
    private boolean isComplete() {
        return hasConversationId() && hasItemTypeItemIdAndPartnerId();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        @Nullable
        abstract String conversationId();

        @Nullable
        abstract String itemType();

        @Nullable
        abstract String itemId();


        public abstract Builder conversationId(@Nullable String conversationId);

        public abstract Builder itemType(@Nullable String itemType);

        public abstract Builder itemId(@Nullable String itemId);

        public abstract Builder partnerId(@Nullable String partnerId);

        public abstract ConversationRequest build();

        /**
         * Copies the model's server id, item type and item id into this builder. A field is
         * replaced only when the model's value is non-null and differs from what is already set. A
         * null model simply builds the current values. Partner id is never taken from the model,
         * so it keeps whatever was set before the call.
         */
        public ConversationRequest fromConversationModel(ConversationModel conversationModel) {
            if (ObjectsUtils.isNonNull(conversationModel)) {
                if (ObjectsUtils.isNonNull(conversationModel.getConversationServerId()) && !conversationModel.getConversationServerId().equals(conversationId())) {
                    conversationId(conversationModel.getConversationServerId());
                }

                if (ObjectsUtils.isNonNull(conversationModel.getItemType()) && !conversationModel.getItemType().equals(itemType())) {
                    itemType(conversationModel.getItemType());
                }

                if (ObjectsUtils.isNonNull(conversationModel.getItemId()) && !conversationModel.getItemId().equals(itemId())) {
                    itemId(conversationModel.getItemId());
                }
            }
            return build();
        }
    }

    /**
     * Passes when a conversation id is set, or when partner, item type and item id are all set.
     * For example, create("p1", "t", null) has neither a conversation id nor an item id, so it
     * throws IllegalArgumentException with the request printed in the message.
     */
    public void validateData() {
        if (ObjectsUtils.isEmpty(conversationId())
                && (ObjectsUtils.isEmpty(partnerId()) || ObjectsUtils.isEmpty(itemType()) || ObjectsUtils.isEmpty(itemId()))) {
            throw new IllegalArgumentException(
                    String.format("Invalid ConversationRequest %s , ConversationRequest must have conversationId or (itemType and itemId and PartnerId)", this));
        }
    }
}
