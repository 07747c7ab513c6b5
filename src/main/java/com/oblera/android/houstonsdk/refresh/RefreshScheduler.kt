/*
 * Base class for refresh schedulers. Subclasses implement start and stop, and use initialDelay so
 * the next run falls one refreshInterval after lastRefresh.
 */
package com.oblera.android.houstonsdk.refresh

/**
 * An interface abstracting the scheduling of configurations refresh tasks
 */
abstract class RefreshScheduler(protected val refreshInterval: Long) {

    var callback: (() -> Unit)? = null

    protected var lastRefresh: Long = 0

    protected val initialDelay: Long
        get() {
            val amount = System.currentTimeMillis() - lastRefresh

            // Example: with an interval of 60000 and the last refresh 45000 ms ago, the delay is
            // 15000. With lastRefresh at 0, the delay is 0.
            return if (amount >= refreshInterval) 0 else refreshInterval - amount
        }

    abstract fun start()

    abstract fun stop()

    fun forceStart() {
        stop()
        lastRefresh = 0
        start()
    }

}
