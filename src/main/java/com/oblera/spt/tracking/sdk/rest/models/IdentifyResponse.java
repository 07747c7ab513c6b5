package com.oblera.spt.tracking.sdk.rest.models;

/**
 * Reply of the CIS identify call: {"data": {"environmentId": .., "jwe": .., "doTracking": .., "userId": ..}}.
 */
public class IdentifyResponse {
    public IdentifyData data;
}
