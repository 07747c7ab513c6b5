package com.oblera.android.houstonsdk.refresh

/**
 * Runs delayed tasks and cancels them before they run.
 */
internal interface HandlerScheduler {
    fun schedule(runnable: Runnable, delayMillis: Long)

    fun cancel(runnable: Runnable)
}
