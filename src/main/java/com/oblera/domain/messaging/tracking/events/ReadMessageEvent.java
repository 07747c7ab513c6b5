/*
 * Immutable AutoValue value in which all MessagingBaseEvent fields, including messageId and
 * status, are builder properties. It adds isNewConversation, subject, extraTrackingData and
 * messageContent. builder() presets the two int properties, from and status, to -1. Callers then
 * set any nullable fields they have and call build(), and unset nullable fields come back as null.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ReadMessageEvent implements MessagingBaseEvent {

    @Override
    public abstract int from();

    @Nullable
    @Override
    public abstract String itemId();

    @Nullable
    @Override
    public abstract String itemType();

    /**
     * Abstract and nullable here, so messageId is a builder property that may stay null.
     */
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

    @Nullable
    public abstract String messageContent();

    /**
     * from and status are primitive properties; presetting them lets build() succeed when a caller
     * fills only string fields. For example, builder().conversationId(c).build() gives from -1 and
     * status -1.
     */
    public static Builder builder() {
        return new AutoValue_ReadMessageEvent.Builder().from(-1).status(-1);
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

        public abstract Builder status(int status);

        public abstract Builder messageId(String messageId);

        public abstract ReadMessageEvent build();
    }
}
