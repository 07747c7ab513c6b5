/*
 * Immutable AutoValue tracking event whose only property is a nullable conversationId. Every other
 * MessagingBaseEvent value is hard-coded, so builder().build() works even when no setter is
 * called.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class NotificationDismissedEvent implements MessagingBaseEvent {

    /**
     * Constant -1. Concrete overrides like this one, and the null-returning ones below, are not
     * AutoValue properties.
     */
    @Override
    public int from() {
        return -1;
    }

    @Override
    public String itemId() {
        return null;
    }

    @Override
    public String itemType() {
        return null;
    }

    @Nullable
    @Override
    public String messageId() {
        return null;
    }

    @Nullable
    @Override
    public abstract String conversationId();

    @Override
    public String partnerId() {
        return null;
    }

    @Override
    public int status() {
        return 6;
    }

    public static Builder builder() {
        return new AutoValue_NotificationDismissedEvent.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract NotificationDismissedEvent build();

        public abstract Builder conversationId(String value);
    }
}
