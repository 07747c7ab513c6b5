/*
 * Immutable AutoValue value in which every MessagingBaseEvent field is a builder property,
 * including messageId and status. It adds messageContent and an int source. builder() presets from
 * and status to -1 and source to 2, so build() succeeds even if the caller sets only string
 * fields. The setters shared with MessagingBaseEventBuilder let generic code fill this builder
 * alongside the other event builders.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class OpenPartnerProfileEvent implements MessagingBaseEvent {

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

    /**
     * Unlike the view events, status is a settable property here, and the builder starts it at -1.
     */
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
     * Non-null int; it stays at 2 unless the caller calls source on the Builder.
     */
    public abstract int source();

    public static Builder builder() {
        // Later setter calls override these presets. For example, builder().status(3).build()
        // gives status 3, from -1 and source 2.
        return new AutoValue_OpenPartnerProfileEvent.Builder().from(-1).status(-1).source(2);
    }

    @AutoValue.Builder
    public abstract static class Builder implements MessagingBaseEventBuilder {
        @Override
        public abstract Builder from(int from);

        @Override
        public abstract Builder itemId(String itemId);

        @Override
        public abstract Builder itemType(String itemType);

        public abstract Builder messageId(String messageId);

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

        public abstract Builder source(int source);

        public abstract Builder status(int status);

        public abstract OpenPartnerProfileEvent build();
    }
}
