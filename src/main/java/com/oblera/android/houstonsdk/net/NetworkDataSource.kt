package com.oblera.android.houstonsdk.net

import com.oblera.android.houstonsdk.model.ServerConfiguration

/**
 * Each load ends in success or, when supplied, error, never both.
 */
internal interface NetworkDataSource {
    /**
     * Load Houston server configurations with optional jwe and device id parameters.
     */
    fun load(
        success: (ServerConfiguration) -> Unit,
        error: ((Throwable) -> Unit)? = null,
        jwe: String? = null,
        deviceId: String? = null
    )
}
