/*
 * Immutable sender/recipient envelope nested in the other incoming message types. Callers set only
 * the two JIDs; build first runs withUserIds to derive both user ids from them, then autoBuild
 * creates the instance.
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.rtm.RtmMessage;

@AutoValue
public abstract class RtmInMessage implements RtmMessage {
    public static Builder builder() {
        return new AutoValue_RtmInMessage.Builder();
    }

    public abstract @Nullable
    String getFromUserId();

    public abstract @Nullable
    String getFromJid();

    public abstract @Nullable
    String getToUserId();

    public abstract @Nullable
    String getToJid();

    /**
     * Keeps the text before the last underscore that is followed only by letters, digits or dashes
     * and then an @. So "a_b_c1@host" gives "a_b", while "john@host" comes back unchanged. The
     * empty-string prefix keeps a null JID from throwing.
     */
    public static String extractUserIdFromJid(String fromJid) {
        return ("" + fromJid).replaceAll("(.*)_[0-9a-zA-Z-]*@.*", "$1");
    }

    public static RtmInMessage create(@Nullable final String fromJid, @Nullable final String toJid) {
        return RtmInMessage.builder()
                           .setFromJid(fromJid)
                           .setToJid(toJid)
                           .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        abstract Builder setFromUserId(String fromUserId);

        public abstract Builder setFromJid(String fromJid);

        abstract Builder setToUserId(String toUserId);

        public abstract Builder setToJid(String toJid);

        abstract String getFromJid();

        abstract String getToJid();

        /**
         * Reads the JIDs already set, so the JID setters must run before build.
         */
        Builder withUserIds() {
            return setToUserId(extractUserIdFromJid(getToJid()))
                    .setFromUserId(extractUserIdFromJid(getFromJid()));
        }

        public abstract RtmInMessage autoBuild();

        public RtmInMessage build() {
            return withUserIds().autoBuild();
        }
    }
}
