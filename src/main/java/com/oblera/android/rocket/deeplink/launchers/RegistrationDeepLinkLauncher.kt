package com.oblera.android.rocket.deeplink.launchers

import com.oblera.android.rocket.deeplink.DeepLinkNavigator

import javax.inject.Inject

class RegistrationDeepLinkLauncher @Inject constructor(
    private val deepLinkNavigator: DeepLinkNavigator
) : DeepLinkLauncher() {
    override val type: String
        get() = "register"

    /**
     * Always opens registration; the query map is never read, whatever the link carries.
     */
    override fun launch(queryMap: Map<String, String>) {
        deepLinkNavigator.launchRegistration()
    }
}
