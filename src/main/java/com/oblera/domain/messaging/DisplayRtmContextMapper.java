/*
 * Turns a RealTimeContext into a DisplayRtmContext; a null context yields the shared UNDEFINED
 * instance with status unknown, and create turns a null presence status into unknown.
 */
package com.oblera.domain.messaging;

import com.oblera.domain.messaging.model.RealTimeContext;

public class DisplayRtmContextMapper {
    public static final DisplayRtmContext UNDEFINED = DisplayRtmContext.create("unknown", "");

    public static DisplayRtmContext map(RealTimeContext realTimeContext) {
        if (realTimeContext == null) return UNDEFINED;
        return DisplayRtmContext.create(realTimeContext.getPresenceStatus(), realTimeContext.getJid());
    }
}
