/*
 * Immutable value for an incoming real-time notice about a partner's blocked state. It pairs an
 * optional partner JID and a blocked flag with a nested RtmInMessage that holds the sender and
 * recipient JIDs. create builds that nested message from the two JIDs and fills the builder in one
 * chain. getBlockedUserId derives a user id from the partner JID on each call instead of storing
 * one.
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.rtm.RtmMessage;

@AutoValue
public abstract class RtmBlockedUserInMessage implements RtmMessage {
    public abstract @Nullable String getPartnerId();

    public abstract boolean isBlocked();

    public abstract @NonNull
    RtmInMessage getRtmInMessage();

    /**
     * Applies RtmInMessage's JID rule to the partner id, so "anna_phone1@host" gives "anna";
     * nothing is cached between calls.
     */
    public @Nullable
    String getBlockedUserId() {
        return RtmInMessage.extractUserIdFromJid(getPartnerId());
    }

    public static RtmBlockedUserInMessage create(@NonNull final String fromJid,
                                                 @NonNull final String toJid,
                                                 final @Nullable String partnerId,
                                                 final boolean isBlocked) {
        return RtmBlockedUserInMessage.builder()
                                      .setRtmInMessage(RtmInMessage.create(fromJid, toJid))
                                      .setPartnerId(partnerId)
                                      .setBlocked(isBlocked)
                                      .build();
    }

    public static Builder builder() {
        return new AutoValue_RtmBlockedUserInMessage.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setRtmInMessage(RtmInMessage rtmInMessage);

        public abstract Builder setPartnerId(String partnerId);

        public abstract Builder setBlocked(boolean isBlocked);

        public abstract RtmBlockedUserInMessage build();
    }
}
