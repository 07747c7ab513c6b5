package com.oblera.android.houstonsdk.model

/**
 * The result of response from Houston server.
 */
data class ServerConfiguration(val configs: List<Config>? = emptyList(), val metaConfig: MetaConfig? = null)
