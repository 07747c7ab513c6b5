/*
 * Holds one snapshot of four counter values as public final fields that the constructor sets once
 * and nothing changes afterwards.
 */
package com.oblera.spt.tracking.sdk.metrics;

/**
 * A reading of the MetricsCollector counters.
 */
public class Metrics {
    public final long cisCallCount;
    public final long prePostEventsCount;
    public final long eventsCount;
    public final long dispatchedEvents;

    public Metrics(long cisCallCount, long prePostEventsCount, long eventsCount, long dispatchedEvents) {
        this.cisCallCount = cisCallCount;
        this.prePostEventsCount = prePostEventsCount;
        this.eventsCount = eventsCount;
        this.dispatchedEvents = dispatchedEvents;
    }
}
