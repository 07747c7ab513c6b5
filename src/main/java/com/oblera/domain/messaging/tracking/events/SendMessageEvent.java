/*
 * Immutable AutoValue value in which every MessagingBaseEvent field is a builder property,
 * including messageId and status. It adds isNewConversation, subject, extraTrackingData,
 * hasAttachments and messageContent. builder() presets the int properties from and status to -1.
 * Callers then set any nullable fields and call build(), and whatever was not set reads back as
 * null.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SendMessageEvent implements MessagingBaseEvent {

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
    public abstract String messageId();

    @Override
    @Nullable
    public abstract String conversationId();

    @Nullable
    @Override
    public abstract String partnerId();

    @Override
    public abstract int status();

    @Nullable
    public abstract Boolean isNewConversation();

    @Nullable
    public abstract String subject();

    @Nullable
    public abstract String extraTrackingData();

    /**
     * Boxed and nullable, so it can be null when never set, separate from an explicit false.
     */
    @Nullable
    public abstract Boolean hasAttachments();

    @Nullable
    public abstract String messageContent();

    public static Builder builder() {
        // from and status are primitives that build() requires, so they are preset to -1. For
        // example, builder().messageId(m).hasAttachments(true).build() yields from -1, status -1,
        // and null for all other strings and isNewConversation.
        return new AutoValue_SendMessageEvent.Builder().from(-1).status(-1);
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

        public abstract Builder messageContent(String content);

        public abstract Builder messageId(String messageId);

        public abstract Builder status(int status);

        public abstract Builder hasAttachments(Boolean hasAttachments);

        public abstract SendMessageEvent build();
    }
}
