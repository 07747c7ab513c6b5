/*
 * Immutable value for an incoming availability change, holding an availability flag, a status
 * string and a nested RtmInMessage built from the sender and recipient JIDs. create derives the
 * status from the flag, so values built through it always pair true with "connected" and false
 * with "disconnected".
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.rtm.RtmMessage;

@AutoValue
public abstract class RtmPresenceInMessage implements RtmMessage {
    public abstract boolean isAvailable();

    /**
     * Non-null, so build throws if it is left unset.
     */
    public abstract @NonNull
    String getUserStatus();

    public abstract @NonNull
    RtmInMessage getRtmInMessage();

    /**
     * The builder sets the flag and the status separately, so it can produce combinations that
     * create never does.
     */
    public static Builder builder() {
        return new AutoValue_RtmPresenceInMessage.Builder();
    }

    public static RtmPresenceInMessage create(@NonNull final String fromJid,
                                              @NonNull final String toJid,
                                              final boolean isAvailable) {
        return RtmPresenceInMessage.builder()
                                   .setRtmInMessage(RtmInMessage.create(fromJid, toJid))
                                   .setAvailable(isAvailable)
                                   .setUserStatus(isAvailable ? "connected" : "disconnected")
                                   .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setRtmInMessage(RtmInMessage rtmInMessage);

        public abstract Builder setAvailable(boolean isAvailable);

        public abstract Builder setUserStatus(String userStatus);

        public abstract RtmPresenceInMessage build();
    }
}
