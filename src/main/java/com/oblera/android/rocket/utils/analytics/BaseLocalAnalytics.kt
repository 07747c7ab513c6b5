/*
 * Contract for an analytics backend that reports whether it's enabled and initialises itself.
 */
package com.oblera.android.rocket.utils.analytics

interface BaseLocalAnalytics {

    fun isAnalyticsEnabled(): Boolean

    fun init()
}
