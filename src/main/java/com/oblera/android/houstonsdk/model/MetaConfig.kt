package com.oblera.android.houstonsdk.model

/**
 * MetaConfig model data class.
 */
data class MetaConfig(val enabled: Boolean)
