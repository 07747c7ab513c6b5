/*
 * Describes copying a message's content to the clipboard as an immutable value created through
 * builder(). It carries the shared optional item, partner, conversation, subject and extra
 * tracking data, and required from and status ints. It also stores a messageId and messageContent,
 * both optional, so both count toward equality.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MessageContentCopyToClipboardEvent implements MessagingBaseEvent {

    /**
     * Presets from and status to -1 so build() succeeds even when the caller provides neither.
     * Explicit values set later take precedence.
     */
    public static Builder builder() {
        return new AutoValue_MessageContentCopyToClipboardEvent.Builder()
                .from(-1)
                .status(-1);
    }

    @Override
    @Nullable
    public abstract String itemType();

    @Override
    @Nullable
    public abstract String itemId();

    @Override
    @Nullable
    public abstract String partnerId();

    @Override
    @Nullable
    public abstract String conversationId();

    @Nullable
    public abstract String subject();

    @Nullable
    public abstract Boolean isNewConversation();

    /**
     * Abstract, so messageId is a stored property set through the builder rather than a fixed
     * null. It therefore affects equals and hashCode.
     */
    @Override
    @Nullable
    public abstract String messageId();

    /**
     * The copied text itself, stored as given and allowed to be null.
     */
    @Nullable
    public abstract String messageContent();

    @Override
    public abstract int from();

    @Override
    public abstract int status();

    @Nullable
    public abstract String extraTrackingData();

    /**
     * Setters chain and cover the message fields as well as the shared ones. build() returns a
     * MessageContentCopyToClipboardEvent.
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

        public abstract Builder messageId(String messageId);

        public abstract Builder messageContent(String messageContent);

        @Override
        public abstract Builder from(int from);

        public abstract Builder status(int status);

        @Override
        public abstract Builder extraTrackingData(String extraTrackingData);


        @Override
        public abstract MessageContentCopyToClipboardEvent build();
    }
}
