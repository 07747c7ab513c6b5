/*
 * Describes a tracking event for a hidden highlight as an immutable value created through
 * builder(). Alongside the shared optional fields it carries a required from and a viewType int.
 * Neither status nor messageId is stored: status() always returns 6 and messageId() returns null.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class HighlightHiddenEvent implements MessagingBaseEvent {

    /**
     * Presets only from, and to 0 rather than the -1 used by the block and delete events. viewType
     * gets no preset.
     */
    public static Builder builder() {
        return new AutoValue_HighlightHiddenEvent.Builder()
                .from(0);
    }

    @Nullable
    @Override
    public abstract String itemType();

    @Nullable
    @Override
    public abstract String itemId();

    @Nullable
    @Override
    public abstract String partnerId();

    @Nullable
    @Override
    public abstract String conversationId();

    @Nullable
    public abstract String subject();

    @Nullable
    public abstract Boolean isNewConversation();

    @Override
    public abstract int from();

    /**
     * A primitive with no preset in builder(), so under AutoValue's rules for required properties
     * viewType must be set on the builder before build().
     */
    public abstract int viewType();

    /**
     * Status comes from this constant rather than from a field. The builder has no status setter,
     * so every instance reports 6.
     */
    @Override
    public int status() {
        return 6;
    }

    @Nullable
    public abstract String extraTrackingData();

    /**
     * Returns null and is not a stored property, so it has no setter and stays out of equals and
     * hashCode.
     */
    @Nullable
    @Override
    public String messageId() {
        return null;
    }

    /**
     * Setters chain and include viewType(), which has no counterpart in the shared builder
     * interface's overridden methods.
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

        public abstract Builder viewType(int viewType);

        @Override
        public abstract Builder extraTrackingData(String extraTrackingData);


        @Override
        public abstract HighlightHiddenEvent build();
    }
}
