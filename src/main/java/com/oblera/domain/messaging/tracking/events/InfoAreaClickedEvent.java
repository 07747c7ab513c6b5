/*
 * Describes a click on a conversation's info area as an immutable value created through builder().
 * It stores the shared optional fields and required from and status. Unlike events whose
 * messageId() is fixed at null, it keeps a settable messageId and messageContent. It also holds
 * the info area's content, show-more text and title, all optional.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class InfoAreaClickedEvent implements MessagingBaseEvent {

    /**
     * Presets from and status to -1 so an event can be built with only the optional strings set.
     * Any later from() or status() call replaces the preset.
     */
    public static Builder builder() {
        return new AutoValue_InfoAreaClickedEvent.Builder()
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
     * Abstract here, so messageId is a real stored property. It is set through the builder's
     * messageId() and takes part in equals, hashCode and toString.
     */
    @Override
    @Nullable
    public abstract String messageId();

    @Nullable
    public abstract String messageContent();

    @Override
    public abstract int from();

    @Override
    public abstract int status();

    @Nullable
    public abstract String extraTrackingData();

    /**
     * The three info-area strings are independent and may each be null. Setting one does not
     * require setting the others.
     */
    @Nullable
    public abstract String infoAreaContent();

    @Nullable
    public abstract String infoAreaShowMoreText();

    @Nullable
    public abstract String infoAreaTitle();

    /**
     * Adds setters for the message and info-area strings beyond the shared builder methods. All of
     * them chain and end in build().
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

        public abstract Builder infoAreaContent(String infoAreaContent);

        public abstract Builder infoAreaShowMoreText(String infoAreaShowMoreText);

        public abstract Builder infoAreaTitle(String infoAreaTitle);

        @Override
        public abstract InfoAreaClickedEvent build();
    }
}
