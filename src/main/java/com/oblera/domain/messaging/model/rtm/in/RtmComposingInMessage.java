/*
 * Immutable value for an incoming typing notice: an optional item id and a typing flag, plus a
 * nested RtmInMessage built from the sender and recipient JIDs. createTyping and createStopTyping
 * both delegate to create with the flag fixed to true or false. create builds the nested message
 * before calling the builder, and it is the only place in this type that does so.
 */
package com.oblera.domain.messaging.model.rtm.in;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.rtm.RtmMessage;

@AutoValue
public abstract class RtmComposingInMessage implements RtmMessage {
    /**
     * Optional: every factory here accepts null for it, and the builder does too.
     */
    public abstract @Nullable String getItemId();

    /**
     * `true` the partner has started to write a message
     * `false` the partner has stopped to write a message
     */
    public abstract boolean isTyping();

    public abstract @NonNull
    RtmInMessage getRtmInMessage();

    /**
     * Both JIDs are marked non-null. RtmInMessage.create derives the user ids from them, so for
     * example "bob_tab@host" becomes "bob".
     */
    public static RtmComposingInMessage create(@NonNull final String fromJid,
                                               @NonNull final String toJid,
                                               final @Nullable String itemId,
                                               final boolean isTyping) {
        return RtmComposingInMessage.builder()
                                    .setRtmInMessage(RtmInMessage.create(fromJid, toJid))
                                    .setItemId(itemId)
                                    .setTyping(isTyping)
                                    .build();
    }

    public static RtmComposingInMessage createTyping(@NonNull final String fromJid,
                                                     @NonNull final String toJid,
                                                     final @Nullable String itemId) {
        return RtmComposingInMessage.create(fromJid, toJid, itemId, true);
    }

    /**
     * Same as createTyping except that isTyping is false, so the flag is the only difference
     * between the two results.
     */
    public static RtmComposingInMessage createStopTyping(@NonNull final String fromJid,
                                                         @NonNull final String toJid,
                                                         final @Nullable String itemId) {
        return RtmComposingInMessage.create(fromJid, toJid, itemId, false);
    }

    public static Builder builder() {
        return new AutoValue_RtmComposingInMessage.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setRtmInMessage(RtmInMessage rtmInMessage);

        public abstract Builder setItemId(String itemId);

        public abstract Builder setTyping(boolean isTyping);

        public abstract RtmComposingInMessage build();
    }
}
