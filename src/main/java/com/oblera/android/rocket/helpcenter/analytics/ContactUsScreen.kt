/*
 * A stateless singleton value of the sealed analytics screen type.
 */
package com.oblera.android.rocket.helpcenter.analytics

object ContactUsScreen : HelpCenterAnalyticsScreen()
