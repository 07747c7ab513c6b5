/*
 * A closed base type for the screen values sent to analytics listeners.
 */
package com.oblera.android.rocket.helpcenter.analytics

sealed class HelpCenterAnalyticsScreen
