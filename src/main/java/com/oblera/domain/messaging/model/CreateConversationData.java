/*
 * Parcelable data for opening a conversation about an item with a partner. Item type, item id and
 * partner id are required, while subject and the partner and user details may be null. toBuilder
 * copies an instance so single fields can be changed, and the has* checks report which item fields
 * hold text.
 */
package com.oblera.domain.messaging.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.utils.ObjectsUtils;

@AutoValue
public abstract class CreateConversationData implements Parcelable {

    @NonNull
    public abstract String itemType();

    @NonNull
    public abstract String itemId();

    @NonNull
    public abstract String partnerId();

    @Nullable
    public abstract String subject();

    @Nullable
    public abstract CreateConversationUserData partner();

    @Nullable
    public abstract CreateConversationUserData user();

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder itemType(String itemType);

        public abstract Builder itemId(String itemId);

        public abstract Builder partnerId(String partnerId);

        public abstract Builder subject(String subject);

        public abstract Builder partner(CreateConversationUserData partner);

        public abstract Builder user(CreateConversationUserData user);

        public abstract CreateConversationData build();

    }

    public static Builder builder() {
        return new $AutoValue_CreateConversationData.Builder();
    }

    /**
     * Uses isNotEmpty, so an empty id counts as missing even though the property is declared
     * non-null.
     */
    public boolean hasItemId() {
        return ObjectsUtils.isNotEmpty(itemId());
    }

    /**
     * Both item fields must be non-empty, and the id is tested first.
     */
    public boolean hasItemTypeAndItemId() {
        return hasItemId() && hasItemType();
    }

    public boolean hasItemType() {
        return ObjectsUtils.isNotEmpty(itemType());
    }
}
