package com.oblera.domain.messaging.model.rtm;

/**
 * Marker of everything posted on the real time bus.
 */
public interface RtmMessage {
}
