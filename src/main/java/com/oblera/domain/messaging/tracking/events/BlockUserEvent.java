/*
 * Describes a block-user tracking event as an immutable value built through builder(), with a
 * concrete class named AutoValue_BlockUserEvent. It satisfies MessagingBaseEvent using optional
 * item, partner, conversation and subject data, plus required from and status ints. messageId()
 * returns null instead of being stored.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BlockUserEvent implements MessagingBaseEvent {

    /**
     * Presets from and status to -1 so build() succeeds even when the caller sets neither. A later
     * from() or status() call replaces the preset.
     */
    public static BlockUserEvent.Builder builder() {
        return new AutoValue_BlockUserEvent.Builder()
                .from(-1)
                .status(-1);
    }

    @Override
    @Nullable
    public abstract String itemType();

    @Override
    @Nullable
    public abstract String itemId();

    @Override
    @Nullable
    public abstract String partnerId();

    @Override
    @Nullable
    public abstract String conversationId();

    @Nullable
    public abstract String subject();

    @Nullable
    public abstract Boolean isNewConversation();

    @Override
    public abstract int from();

    @Override
    public abstract int status();

    @Nullable
    public abstract String extraTrackingData();

    /**
     * Concrete rather than abstract, so AutoValue does not treat it as a property. It has no
     * setter and is left out of equals, hashCode and toString.
     */
    @Override
    @Nullable
    public String messageId() {
        return null;
    }

    /**
     * Setters return this Builder type so they chain. build() produces the finished
     * BlockUserEvent.
     */
    @AutoValue.Builder
    public abstract static class Builder implements MessagingBaseEventBuilder {
        @Override
        public abstract Builder itemType(String itemType);

        @Override
        public abstract Builder itemId(String itemId);

        @Override
        public abstract Builder partnerId(String partnerId);

        @Override
        public abstract Builder conversationId(String conversationId);

        @Override
        public abstract Builder subject(String subject);

        @Override
        public abstract Builder isNewConversation(Boolean isNewConversation);

        @Override
        public abstract Builder from(int from);

        public abstract Builder status(int status);

        @Override
        public abstract Builder extraTrackingData(String extraTrackingData);

        @Override
        public abstract BlockUserEvent build();
    }
}
