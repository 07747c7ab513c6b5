/*
 * Pairs a contact's jid with a real-time status string and answers status questions by comparing
 * that string without regard to case.
 */
package com.oblera.domain.messaging;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DisplayRtmContext {
    @Nullable
    public abstract String getJid();

    @Nullable
    public abstract String getRealTimeStatus();

    /**
     * A null status becomes unknown, so isUnknown is true instead of every check being false.
     */
    public static DisplayRtmContext create(String realTimeStatus, @Nullable String jid) {
        return DisplayRtmContext.builder()
                .setJid(jid)
                .setRealTimeStatus(realTimeStatus != null ? realTimeStatus : "unknown")
                .build();
    }

    /**
     * Connected counts as both composing and presence: status CONNECTED makes isComposing and
     * isPresence true, while typing only makes isComposing true.
     */
    public boolean isComposing() {
        return "typing".equalsIgnoreCase(getRealTimeStatus()) || "connected".equalsIgnoreCase(getRealTimeStatus());
    }

    public boolean isPresence() {
        return "connected".equalsIgnoreCase(getRealTimeStatus()) || "disconnected".equalsIgnoreCase(getRealTimeStatus());
    }

    public boolean isUnknown() {
        return "unknown".equalsIgnoreCase(getRealTimeStatus());
    }

    public static Builder builder() {
        return new AutoValue_DisplayRtmContext.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setRealTimeStatus(String realTimeStatus);

        public abstract Builder setJid(String jid);

        public abstract DisplayRtmContext build();
    }

    public abstract Builder toBuilder();
}
