package com.oblera.domain.messaging.rtm.source;

/**
 * Body of the credentials request; it has no fields and is sent as {}.
 */
public class RtmCredentialsBody {
}
