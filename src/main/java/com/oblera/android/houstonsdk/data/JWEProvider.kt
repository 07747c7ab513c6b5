package com.oblera.android.houstonsdk.data

/**
 * Source of the JWE sent with every configuration request. The listener hears of each new token.
 */
interface JWEProvider {
    /**
     * The last token received, or null while none has arrived.
     */
    fun getJwe(): String?

    fun setListener(listener: Listener)

    fun clearListener()

    interface Listener {
        fun onJWEChanged(token: String)
    }
}
