/*
 * Immutable AutoValue value in which every MessagingBaseEvent field is a builder property,
 * including messageId and status, alongside isNewConversation, subject and extraTrackingData.
 * builder() presets the primitive from and status to -1. Callers then set whichever nullable
 * fields apply and call build(). Setters marked @Override are shared through
 * MessagingBaseEventBuilder, so code holding that type can fill them.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RtmPartnerReceivedInMessageEvent implements MessagingBaseEvent {

    @Override
    public abstract int from();

    @Nullable
    @Override
    public abstract String itemId();

    @Nullable
    @Override
    public abstract String itemType();

    /**
     * messageId is a real property here, settable through the Builder's messageId setter, and null
     * when left unset.
     */
    @Nullable
    @Override
    public abstract String messageId();

    @Nullable
    @Override
    public abstract String conversationId();

    @Nullable
    @Override
    public abstract String partnerId();

    @Override
    public abstract int status();

    /**
     * Boxed, so an unset value stays null rather than defaulting to false.
     */
    @Nullable
    public abstract Boolean isNewConversation();

    @Nullable
    public abstract String subject();

    @Nullable
    public abstract String extraTrackingData();

    public static Builder builder() {
        // Presets both primitive properties to -1 so build() does not fail when a caller sets only
        // nullable fields; calling from(...) or status(...) afterwards replaces the preset.
        return new AutoValue_RtmPartnerReceivedInMessageEvent.Builder().from(-1).status(-1);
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

        public abstract Builder status(int status);

        public abstract RtmPartnerReceivedInMessageEvent build();
    }
}
