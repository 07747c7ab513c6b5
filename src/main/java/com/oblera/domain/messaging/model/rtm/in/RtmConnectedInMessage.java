/*
 * Data-free RtmMessage; create returns a new instance on every call, and equality stays
 * identity-based.
 */
package com.oblera.domain.messaging.model.rtm.in;

import com.oblera.domain.messaging.model.rtm.RtmMessage;

public class RtmConnectedInMessage implements RtmMessage {
    public static RtmConnectedInMessage create() {
        return new RtmConnectedInMessage();
    }
}
