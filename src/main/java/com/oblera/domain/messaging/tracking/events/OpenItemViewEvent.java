/*
 * Immutable AutoValue value holding the MessagingBaseEvent tracking fields plus isNewConversation,
 * subject and extraTrackingData. Callers get a Builder from builder(), which presets from to -1,
 * then fill fields through setters that implement MessagingBaseEventBuilder, then call build().
 * messageId is always null and status is always 6, so neither has a setter.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class OpenItemViewEvent implements MessagingBaseEvent {

    /**
     * Primitive property: AutoValue's build() fails if it is never set, which is why builder()
     * presets -1.
     */
    @Override
    public abstract int from();

    @Nullable
    @Override
    public abstract String itemId();

    @Nullable
    @Override
    public abstract String itemType();

    @Nullable
    @Override
    public String messageId() { return null; }


    @Override
    @Nullable
    public abstract String conversationId();

    @Nullable
    @Override
    public abstract String partnerId();

    @Override
    public int status() { return 6; }

    /**
     * Boxed Boolean, so the value can be left unset and read back as null.
     */
    @Nullable
    public abstract Boolean isNewConversation();

    @Nullable
    public abstract String subject();

    @Nullable
    public abstract String extraTrackingData();

    public static Builder builder() {
        // For example, builder().itemId(i).build() gives from -1, itemId i, and null for every
        // other nullable field.
        return new AutoValue_OpenItemViewEvent.Builder().from(-1);
    }

    @AutoValue.Builder
    public abstract static class Builder implements MessagingBaseEventBuilder {
        @Override
        public abstract Builder from(int from);

        @Override
        public abstract Builder itemId(String itemId);

        @Override
        public abstract Builder itemType(String itemType);

        @Override
        public abstract Builder conversationId(String conversationId);

        @Override
        public abstract Builder partnerId(String partnerId);

        @Override
        public abstract Builder isNewConversation(Boolean value);

        @Override
        public abstract Builder subject(String subject);

        @Override
        public abstract Builder extraTrackingData(String extraTrackingData);

        public abstract OpenItemViewEvent build();
    }
}
