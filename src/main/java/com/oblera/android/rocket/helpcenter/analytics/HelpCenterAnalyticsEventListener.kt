/*
 * Receives screen events along with a metadata map of key/value details.
 */
package com.oblera.android.rocket.helpcenter.analytics

interface HelpCenterAnalyticsEventListener {
  fun onDispatchScreenEvent(screen: HelpCenterAnalyticsScreen, metadata: Map<String, Any>)
}
