/*
 * A screen value whose ID constant is used as a metadata key.
 */
package com.oblera.android.rocket.helpcenter.analytics

object HelpScreen : HelpCenterAnalyticsScreen() {
    const val ID = "id"
}
