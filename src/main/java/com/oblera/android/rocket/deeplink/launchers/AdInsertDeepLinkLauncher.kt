/*
 * Handles deep links of type adinsert by opening the step-by-step listing flow; query parameters
 * are ignored entirely.
 */
package com.oblera.android.rocket.deeplink.launchers

import com.oblera.android.rocket.deeplink.DeepLinkNavigator

import javax.inject.Inject

class AdInsertDeepLinkLauncher @Inject constructor(
    private val deepLinkNavigator: DeepLinkNavigator,
) : DeepLinkLauncher() {
    override val type: String
        get() = "adinsert"

    override fun launch(queryMap: Map<String, String>) {
        deepLinkNavigator.launchStepByStepPostListing()
    }
}
