/*
 * Empty RtmMessage type with no fields or factory, told apart from other messages by its class
 * alone.
 */
package com.oblera.domain.messaging.model.rtm.in;

import com.oblera.domain.messaging.model.rtm.RtmMessage;

public class RtmReconnectingMessage implements RtmMessage {
}
