/*
 * Parcelable value pairing a conversation item's type and id, both required. It can be built step
 * by step through builder() or in one call through create.
 */
package com.oblera.domain.messaging.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ConversationItem implements Parcelable {

    @NonNull
    public abstract String type();

    @NonNull
    public abstract String id();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract ConversationItem build();

        public abstract Builder type(String type);

        public abstract Builder id(String id);
    }

    public static Builder builder() {
        return new $AutoValue_ConversationItem.Builder();
    }

    /**
     * Creates a conversation item.
     *
     * @param type The type of conversation item
     * @param id   The id of conversation item.
     */
    public static ConversationItem create(String type, String id) {
        // Sets id before type. The order does not matter, but both must be non-null or building
        // fails.
        return new AutoValue_ConversationItem
                .Builder()
                .id(id)
                .type(type)
                .build();
    }

    /**
     * Returns 0, the Parcelable value for contents that hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
