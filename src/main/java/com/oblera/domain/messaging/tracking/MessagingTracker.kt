package com.oblera.domain.messaging.tracking

import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent

/**
 * MessagingTracker defines basic interface in order to keep track of events
 */
abstract class MessagingTracker<T : MessagingBaseEvent>(val type: Class<T>) {
    fun <D : MessagingBaseEvent> track(event: D) {
        // Events whose runtime class is not T or a subtype are dropped; this check keeps the
        // unchecked cast sound.
        if (type.isAssignableFrom(event::class.java)) {
            @Suppress("UNCHECKED_CAST")
            trackEvent(event as T)
        }
    }

    abstract fun trackEvent(event: T)
}
