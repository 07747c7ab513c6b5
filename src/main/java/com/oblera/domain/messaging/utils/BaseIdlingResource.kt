/*
 * Tracks when an Espresso idling resource turns busy and idle, and logs how long it stayed busy,
 * while subclasses supply isIdleNow and getName. eventOccurs reads isIdleNow to stamp the busy
 * start, and idle notifies the registered callback and then stamps the idle time. Both timestamps
 * and the callback are volatile, so the test thread and app threads see each other's latest
 * writes.
 */
package com.oblera.domain.messaging.utils

import android.os.SystemClock
import android.support.test.espresso.IdlingResource
import timber.log.Timber
import java.util.Date

abstract class BaseIdlingResource constructor(val debug: Boolean = true) : IdlingResource {

    @Volatile
    private var becameBusyAt: Long = 0
    @Volatile
    private var becameIdleAt: Long = 0


    @Volatile
    private var resourceCallback: IdlingResource.ResourceCallback? = null

    /**
     * Should be called when event occurs and this resource can change its IDLE state.
     */
    fun eventOccurs(customEvent: String = "") {
        val wasIdle = this.isIdleNow

        // Only an event arriving while idle resets the busy start, so later events during the same
        // busy period keep the first time.
        if (wasIdle) {
            this.becameBusyAt = SystemClock.uptimeMillis()
        }

        if (debug) {
            Timber.d("BaseIdlingResource: resource $name working since ${Date(becameBusyAt)} and ${if (wasIdle) "wasIdle" else "wasNotIdle"} $customEvent")
        }
    }

    fun idle() {
        val cb = this.resourceCallback
        if (cb != null) {
            cb.onTransitionToIdle()
        }
        becameIdleAt = SystemClock.uptimeMillis()
        // Both stamps come from uptimeMillis, so if busy began at 1000 and idle came at 1350, this
        // gives 350 ms.
        val timeSpentNotIdle = becameIdleAt - becameBusyAt

        if (debug) {
            Timber.d("BaseIdlingResource: resource $name went stop! (Time spent not stop: $timeSpentNotIdle)")
        }
    }


    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        this.resourceCallback = callback
    }

}
