/*
 * Immutable AutoValue value carrying the MessagingBaseEvent tracking fields plus
 * isNewConversation, subject and extraTrackingData. messageId is always null, while status, unlike
 * in the view events, is a settable int. builder() presets from and status to -1, the caller sets
 * the nullable fields it has, and build() creates the instance.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class UnblockUserEvent implements MessagingBaseEvent {

    @Override
    public abstract int from();

    @Nullable
    @Override
    public abstract String itemId();

    @Nullable
    @Override
    public abstract String itemType();

    /**
     * Concrete and always null, so the Builder has no messageId setter.
     */
    @Nullable
    @Override
    public String messageId() { return null; }


    @Override
    @Nullable
    public abstract String conversationId();

    @Nullable
    @Override
    public abstract String partnerId();

    /**
     * Abstract int property; it reads -1 unless the caller overrides the preset in builder().
     */
    @Override
    public abstract int status();

    @Nullable
    public abstract Boolean isNewConversation();

    @Nullable
    public abstract String subject();

    @Nullable
    public abstract String extraTrackingData();

    public static Builder builder() {
        // Both primitive properties start at -1 so build() succeeds without explicit from or
        // status calls; a later from(...) or status(...) replaces the preset.
        return new AutoValue_UnblockUserEvent
                .Builder()
                .from(-1)
                .status(-1);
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

        public abstract Builder status(int status);

        @Override
        public abstract Builder partnerId(String partnerId);

        @Override
        public abstract Builder isNewConversation(Boolean value);

        @Override
        public abstract Builder subject(String subject);

        @Override
        public abstract Builder extraTrackingData(String extraTrackingData);

        public abstract UnblockUserEvent build();
    }
}
