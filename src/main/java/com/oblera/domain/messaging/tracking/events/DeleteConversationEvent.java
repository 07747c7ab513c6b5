/*
 * Describes a delete-conversation tracking event as an immutable value created through builder(),
 * with a concrete class named AutoValue_DeleteConversationEvent. It carries optional item,
 * partner, conversation, subject and extra tracking data, and required from and status ints.
 * messageId() is fixed at null.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DeleteConversationEvent implements MessagingBaseEvent {

    /**
     * Presets from and status to -1, so an event built without setting them carries -1 for both
     * rather than failing. Caller-supplied values override these presets.
     */
    public static Builder builder() {
        return new AutoValue_DeleteConversationEvent.Builder()
                .from(-1)
                .status(-1);
    }

    @Nullable
    @Override
    public abstract String itemType();

    @Nullable
    @Override
    public abstract String itemId();

    @Nullable
    @Override
    public abstract String partnerId();

    @Nullable
    @Override
    public abstract String conversationId();

    @Nullable
    public abstract String subject();

    @Nullable
    public abstract Boolean isNewConversation();

    @Override
    public abstract int from();

    @Override
    public abstract int status();

    @Nullable
    public abstract String extraTrackingData();

    /**
     * Not abstract, so it is not an AutoValue property. Nothing stores it, no builder setter
     * exists for it, and it plays no part in equality or hashing.
     */
    @Nullable
    @Override
    public String messageId() { return null; }

    /**
     * Chained setters for each property, ending in build(), which returns a
     * DeleteConversationEvent.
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
        @Override
        public abstract Builder from(int from);
        public abstract Builder status(int status);
        @Override
        public abstract Builder extraTrackingData(String extraTrackingData);

        @Override
        public abstract DeleteConversationEvent build();
    }
}
