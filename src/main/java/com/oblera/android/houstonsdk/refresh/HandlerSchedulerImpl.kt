/*
 * Delays and cancels tasks through one main-looper Handler; cancel removes every pending post of
 * that same Runnable instance, so callers must keep the instance they scheduled.
 */
package com.oblera.android.houstonsdk.refresh

import android.os.Handler
import android.os.Looper

/**
 * Posts the tasks on the main thread.
 */
internal class HandlerSchedulerImpl : HandlerScheduler {

    private val handler = Handler(Looper.getMainLooper())

    override fun schedule(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun cancel(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
