/*
 * Immutable value for an incoming chat message. It holds a direction, message URI, text and
 * conversation id, all optional, plus a nested RtmInMessage built from the sender and recipient
 * JIDs. create is the one-call path: it builds the nested envelope first, then fills every field
 * through the builder. Unlike the other wrapper factories in this package, its JIDs are annotated
 * nullable.
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.rtm.RtmMessage;

@AutoValue
public abstract class RtmNewInMessage implements RtmMessage {
    public abstract @Nullable String getDirection();

    public abstract @Nullable String getMessageUri();

    public abstract @Nullable String getMessage();

    public abstract @Nullable String getConversationId();

    public abstract @NonNull
    RtmInMessage getRtmInMessage();

    public static Builder builder() {
        return new AutoValue_RtmNewInMessage.Builder();
    }

    /**
     * A null JID still reaches the envelope's user-id derivation, which turns it into the text
     * "null" rather than failing.
     */
    public static RtmNewInMessage create(@Nullable final String fromJid,
                                         @Nullable final String toJid,
                                         @Nullable final String direction,
                                         @Nullable final String messageUri,
                                         @Nullable final String message,
                                         @Nullable final String conversationId) {
        return RtmNewInMessage.builder()
                              .setRtmInMessage(RtmInMessage.create(fromJid, toJid))
                              .setDirection(direction)
                              .setMessageUri(messageUri)
                              .setMessage(message)
                              .setConversationId(conversationId)
                              .build();
    }

    /**
     * setRtmInMessage is the only required setter; build throws if it is skipped, while the four
     * strings default to null.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setRtmInMessage(RtmInMessage rtmInMessage);

        public abstract Builder setDirection(String direction);

        public abstract Builder setMessageUri(String messageUri);

        public abstract Builder setMessage(String message);

        public abstract Builder setConversationId(String conversationId);

        public abstract RtmNewInMessage build();
    }
}
