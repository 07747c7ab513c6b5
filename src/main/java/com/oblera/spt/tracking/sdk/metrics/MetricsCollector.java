package com.oblera.spt.tracking.sdk.metrics;

import android.util.Log;

import java.util.concurrent.atomic.AtomicLong;

/**
 * This class is for bookkeeping metrics for the tracking SDK.
 * Be aware that the metrics are global, one single {@link MetricsCollector} should be running in the JVM at a time to give valid results.
 *
 */
public class MetricsCollector {

    public final static AtomicLong cisCallCount = new AtomicLong(0);

    public final static AtomicLong prePostEventsCount = new AtomicLong(0);

    /**
     * Counts all events.
     */
    public final static AtomicLong eventsCount = new AtomicLong(0);

    /**
     * Number of events dispatched to server.
     */
    public final static AtomicLong dispatchedEvents = new AtomicLong(0);

    private final static String TAG = MetricsCollector.class.getSimpleName();


    /**
     * Each counter is reset on its own. An increment from another thread can land between these
     * calls.
     */
    public static void resetMetrics() {
        Log.d(TAG, "Metrics reset");
        cisCallCount.set(0);
        prePostEventsCount.set(0);
        eventsCount.set(0);
        dispatchedEvents.set(0);
    }

    public static Metrics getMetrics() {
        // The four values are read one at a time, not as one atomic snapshot.
        return new Metrics(cisCallCount.get(), prePostEventsCount.get(), eventsCount.get(), dispatchedEvents.get());
    }
}
