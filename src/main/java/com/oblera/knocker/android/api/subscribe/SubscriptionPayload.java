/*
 * Holds the fields of a subscription request body, each set once in the constructor and never
 * changed.
 */
package com.oblera.knocker.android.api.subscribe;

import java.util.Map;

/**
 * Body of a subscription: who subscribes, on which channel, with which push token.
 */
public class SubscriptionPayload {

    private final String userId;
    private final String channel;
    private final String subChannel;
    private final String identifier;
    private final Map<String, String> metadata;

    /**
     * Stores every argument as given, with no checks; the metadata map is the caller's own
     * instance, not a copy.
     */
    public SubscriptionPayload(String userId, String channel, String subChannel, String identifier,
                               Map<String, String> metadata) {
        this.userId = userId;
        this.channel = channel;
        this.subChannel = subChannel;
        this.identifier = identifier;
        this.metadata = metadata;
    }
}
