package com.oblera.spt.tracking.sdk;

import com.oblera.shared.events.schema.events.BaseRoutableEvent;

/**
 * Changes or replaces each event before it is stored; returning null keeps the event as it was.
 */
public interface EventTransformer {
    BaseRoutableEvent transformEvent(BaseRoutableEvent event);
}
