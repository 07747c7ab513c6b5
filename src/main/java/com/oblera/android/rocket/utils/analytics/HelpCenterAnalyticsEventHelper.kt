/*
 * Turns help center screen callbacks into screen view events sent through the given AnalyticUtils.
 */
package com.oblera.android.rocket.utils.analytics

import com.oblera.android.rocket.helpcenter.analytics.ContactUsScreen
import com.oblera.android.rocket.helpcenter.analytics.HelpCenterAnalyticsEventListener
import com.oblera.android.rocket.helpcenter.analytics.HelpCenterAnalyticsScreen
import com.oblera.android.rocket.helpcenter.analytics.HelpScreen

object HelpCenterAnalyticsEventHelper {

    @JvmStatic
    fun createHelpCenterAnalyticsEventListener(analyticUtils: AnalyticUtils): HelpCenterAnalyticsEventListener {
        return object : HelpCenterAnalyticsEventListener {
            override fun onDispatchScreenEvent(event: HelpCenterAnalyticsScreen, map: Map<String, Any>) {
                // Screens other than HelpScreen and ContactUsScreen match no branch and send no
                // event.
                when (event) {
                    is HelpScreen -> {
                        // Only a String stored under "id" is used, so a missing or non-String id
                        // sends nothing. A usable id is passed through transformId before it is
                        // reported.
                        val id = map["id"] as? String
                        id?.let {
                            analyticUtils.sendScreenViewEvent(
                                HelpScreenEvent(HelpScreenEvent.transformId(it))
                            )
                        }
                    }
                    is ContactUsScreen -> {
                        analyticUtils.sendScreenViewEvent(ContactUsScreenEvent())
                    }
                }
            }
        }
    }

}
