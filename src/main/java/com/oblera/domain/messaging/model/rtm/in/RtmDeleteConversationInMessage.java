/*
 * Immutable value for an incoming notice about one conversation, holding its id and a nested
 * RtmInMessage built from the sender and recipient JIDs. create is the one-step path: it builds
 * the nested message, sets the id and finishes the builder.
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.rtm.RtmMessage;

@AutoValue
public abstract class RtmDeleteConversationInMessage implements RtmMessage {
    /**
     * Declared nullable here, although create demands a non-null id; only the builder can leave it
     * null.
     */
    public abstract @Nullable String getConversationId();

    public abstract @NonNull
    RtmInMessage getRtmInMessage();

    public static RtmDeleteConversationInMessage create(@NonNull final String fromJid,
                                                        @NonNull final String toJid,
                                                        @NonNull final String conversationId) {
        return RtmDeleteConversationInMessage.builder()
                                             .setRtmInMessage(RtmInMessage.create(fromJid, toJid))
                                             .setConversationId(conversationId)
                                             .build();
    }

    /**
     * build throws if setRtmInMessage was never called, because that property is non-null.
     */
    public static Builder builder() {
        return new AutoValue_RtmDeleteConversationInMessage.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setRtmInMessage(RtmInMessage rtmInMessage);

        public abstract Builder setConversationId(String conversationId);

        public abstract RtmDeleteConversationInMessage build();
    }
}
