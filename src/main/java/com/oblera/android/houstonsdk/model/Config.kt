package com.oblera.android.houstonsdk.model

/**
 * Configuration model data class.
 */
data class Config(val name: String, val value: Any?)
