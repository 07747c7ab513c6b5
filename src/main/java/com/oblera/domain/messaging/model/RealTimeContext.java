/*
 * AutoValue pair of a presence status string and a jid, both nullable.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RealTimeContext {

    /**
     * Shared fallback with UNKNOWN status and an empty jid, returned by RealTimeContextMapper for
     * a null DTO.
     */
    public static final RealTimeContext UNDEFINED = RealTimeContext.create(RealTimeStatus.UNKNOWN, "");

    public static RealTimeContext create(String presenceStatus, String jid) {
        return new AutoValue_RealTimeContext(presenceStatus, jid);
    }

    @Nullable
    public abstract String getJid();

    @Nullable
    public abstract String getPresenceStatus();

}
