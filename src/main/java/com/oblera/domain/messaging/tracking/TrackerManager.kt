/*
 * Keeps a thread-safe list of trackers behind one shared instance and sends each event to all of
 * them. Each tracker runs in its own GlobalScope coroutine, so trackEvent returns their jobs
 * without waiting.
 */
package com.oblera.domain.messaging.tracking

import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

class TrackerManager {

    companion object {
        val instance: TrackerManager = TrackerManager()
    }

    private val trackers = CopyOnWriteArrayList<MessagingTracker<*>>()

    /**
     * Returns false and adds nothing when the tracker is already listed.
     */
    fun addTracker(tracker: MessagingTracker<*>) = trackers.contains(tracker).not().let { shoulItBeAdded -> if (shoulItBeAdded) trackers.add(tracker) else false }
    /**
     * addAll does not check for duplicates, so a tracker added twice gets each event twice.
     */
    fun addTrackers(tracker: Collection<MessagingTracker<*>>) = trackers.addAll(tracker)
    fun removeTracker(tracker: MessagingTracker<*>) = trackers.remove(tracker)
    fun <E : MessagingBaseEvent> trackEvent(event: E): List<Job> = trackers.map { tracker -> GlobalScope.launch { tracker.track(event) } }
    fun clear() = trackers.clear()
}
