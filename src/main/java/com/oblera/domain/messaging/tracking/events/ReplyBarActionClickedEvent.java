/*
 * Immutable AutoValue tracking event whose single property is the int actionItem. Every
 * MessagingBaseEvent value is hard-coded: from is 0, status is -1, and all ids are null.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ReplyBarActionClickedEvent implements MessagingBaseEvent {

    /**
     * The only property. builder() presets nothing, so build() throws IllegalStateException unless
     * actionItem was called.
     */
    public abstract int actionItem();

    /**
     * Fixed at 0, unlike the -1 the other builders in this package preset.
     */
    @Override
    public int from() {
        return 0;
    }

    @Nullable
    @Override
    public String itemId() {
        return null;
    }

    @Nullable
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
    public String conversationId() {
        return null;
    }

    @Nullable
    @Override
    public String partnerId() {
        return null;
    }

    @Override
    public int status() {
        return -1;
    }

    public static Builder builder() {
        return new AutoValue_ReplyBarActionClickedEvent.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract ReplyBarActionClickedEvent build();

        public abstract Builder actionItem(int item);

    }
}
