/*
 * Immutable value with the same shape as RtmNewInMessage: direction, message URI, text and
 * conversation id beside a nested RtmInMessage built from the sender and recipient JIDs. Being a
 * separate type, it is distinguished from that one only by class. create requires non-null JIDs
 * but accepts null content; it builds the envelope first, then fills each field through the
 * builder.
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.rtm.RtmMessage;

@AutoValue
public abstract class RtmPartnerReceivedInMessage implements RtmMessage {
    /**
     * Free text copied as given; nothing here restricts its values.
     */
    public abstract @Nullable String getDirection();

    public abstract @Nullable String getMessageUri();

    public abstract @Nullable String getMessage();

    public abstract @Nullable String getConversationId();

    /**
     * Non-null: build throws if setRtmInMessage was not called, while the four string properties
     * default to null.
     */
    public abstract @NonNull
    RtmInMessage getRtmInMessage();

    public static Builder builder() {
        return new AutoValue_RtmPartnerReceivedInMessage.Builder();
    }

    /**
     * For fromJid "eve_web@host", the envelope's from user id becomes "eve".
     */
    public static RtmPartnerReceivedInMessage create(@NonNull final String fromJid,
                                                     @NonNull final String toJid,
                                                     final @Nullable String direction,
                                                     final @Nullable String messageUri,
                                                     final @Nullable String message,
                                                     final @Nullable String conversationId) {
        return RtmPartnerReceivedInMessage.builder()
                                          .setRtmInMessage(RtmInMessage.create(fromJid, toJid))
                                          .setDirection(direction)
                                          .setMessageUri(messageUri)
                                          .setMessage(message)
                                          .setConversationId(conversationId)
                                          .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setRtmInMessage(RtmInMessage rtmInMessage);

        public abstract Builder setDirection(String direction);

        public abstract Builder setMessageUri(String messageUri);

        public abstract Builder setMessage(String message);

        public abstract Builder setConversationId(String conversationId);

        public abstract RtmPartnerReceivedInMessage build();
    }
}
