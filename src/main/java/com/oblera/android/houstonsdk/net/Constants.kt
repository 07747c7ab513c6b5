/*
 * Log tag constant, internal and so shared across the SDK module.
 */
package com.oblera.android.houstonsdk.net

internal const val TAG = "HoustonSDK"
