/*
 * Caches the newest JWE the Pulse tracker pushes and passes each changed token to the listener;
 * observing starts at construction, so a listener set later can still read the last token through
 * getJwe.
 */
package com.oblera.android.houstonsdk.data

import com.oblera.pulse.tracker.GlobalPulseTracker
import com.oblera.shared.events.util.Consumer

/**
 * Keeps the last JWE the Pulse tracker received and tells the listener when it changes.
 */
internal class PulseTrackerJWEProvider(pulseTracker: GlobalPulseTracker) : JWEProvider {

    @Volatile
    private var jwe: String? = null
    @Volatile
    private var listener: JWEProvider.Listener? = null

    private val observer = Consumer<String> { token ->
        if (token != null && token != jwe) {
            // Reached only for a non-null token that differs from the cached one.
            jwe = token
            listener?.onJWEChanged(token)
        }
    }

    init {
        pulseTracker.addJweObserver(observer)
    }

    override fun getJwe(): String? = jwe

    override fun setListener(listener: JWEProvider.Listener) {
        this.listener = listener
    }

    override fun clearListener() {
        listener = null
    }
}
