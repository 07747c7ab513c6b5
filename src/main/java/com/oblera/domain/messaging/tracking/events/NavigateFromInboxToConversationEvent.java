/*
 * Immutable AutoValue tracking event whose from (1), messageId (null) and status (6) are fixed in
 * code. Its properties are conversationId and partnerId, both nullable, plus itemId and itemType,
 * which it inherits from MessagingBaseEvent and leaves abstract; all four are set through the
 * Builder.
 */
package com.oblera.domain.messaging.tracking.events;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class NavigateFromInboxToConversationEvent implements MessagingBaseEvent {

    /**
     * Constant 1 for every instance, so the Builder has no setter for it.
     */
    @Override
    public int from() {
        return 1;
    }

    /**
     * A concrete method is not an AutoValue property, so messageId never appears on the Builder
     * and is always null.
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

    @Override
    public int status() { return 6; }

    public static Builder builder() {
        return new AutoValue_NavigateFromInboxToConversationEvent.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract NavigateFromInboxToConversationEvent build();

        public abstract Builder itemId(String value);

        public abstract Builder itemType(String value);

        public abstract Builder conversationId(String value);

        public abstract Builder partnerId(String value);
    }
}
