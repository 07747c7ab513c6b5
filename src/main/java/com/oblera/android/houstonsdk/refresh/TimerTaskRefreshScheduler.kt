/*
 * Runs the callback on a named java.util.Timer, on that timer's background thread. Each start
 * builds a new timer, waits initialDelay, then repeats every refreshInterval. Each firing that
 * finds a callback records lastRefresh.
 */
package com.oblera.android.houstonsdk.refresh

import android.util.Log
import java.util.Timer
import java.util.TimerTask

/**
 * An implementation of the RefreshScheduler abstract class using Timer/TimerTask
 */
class TimerTaskRefreshScheduler(refreshInterval: Long) : RefreshScheduler(refreshInterval) {

    private var timer: Timer? = null

    override fun start() {
        // Cancelling first stops a repeated start from leaving an older timer running beside the
        // new one.
        stop()
        timer = Timer(TIMER_TASK_NAME)

        val task: TimerTask = object : TimerTask() {
            override fun run() = invokeCallback()
        }

        timer?.let {
            Log.v("HoustonSDK", "Scheduling timer")
            it.schedule(task, initialDelay, refreshInterval)
        }
    }

    override fun stop() {
        timer?.let {
            it.cancel()
            it.purge()
        }
    }

    private fun invokeCallback() {
        Log.v("HoustonSDK", "Timer fired")
        callback?.let { callback ->
            callback.invoke()
            // The stamp is taken only after the callback returns.
            lastRefresh = System.currentTimeMillis()
        } ?: Log.e("HoustonSDK", "No ConfigsFetcherListener set!")
    }

    companion object {
        private const val TIMER_TASK_NAME = "HoustonSDKRefresh"
    }

}
