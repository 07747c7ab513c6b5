/*
 * Immutable AutoValue value carrying the MessagingBaseEvent tracking fields plus
 * isNewConversation, subject and extraTrackingData. builder() hands out a Builder with from preset
 * to -1, the setters are shared through MessagingBaseEventBuilder, and build() produces the
 * instance. messageId is hard-coded to null and status to 6, so the Builder offers no setter for
 * either.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class OpenMenuViewEvent implements MessagingBaseEvent {

    /**
     * An int property must be set before build(), or AutoValue throws IllegalStateException; the
     * -1 preset in builder() covers this.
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
     * Nullable Boolean rather than boolean, so an unset value stays null instead of defaulting to
     * false.
     */
    @Nullable
    public abstract Boolean isNewConversation();

    @Nullable
    public abstract String subject();

    @Nullable
    public abstract String extraTrackingData();

    public static Builder builder() {
        // A later from(...) call replaces the -1, because an AutoValue builder keeps the last
        // value set.
        return new AutoValue_OpenMenuViewEvent.Builder().from(-1);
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

        public abstract OpenMenuViewEvent build();
    }
}
