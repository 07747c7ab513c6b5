package com.oblera.shared.events.schema;

/**
 * The "@type" of a behaviour event; written by name.
 */
public enum EventType {
    View,
    Launch,
    Notification,
    Create,
    Error,
    Call,
    Send,
    Engagement
}
