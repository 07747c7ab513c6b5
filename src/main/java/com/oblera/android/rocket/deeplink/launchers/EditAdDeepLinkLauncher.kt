/*
 * Opens the ad editor for the id query parameter, routing through the sign-up variant first when
 * the user is not authenticated.
 */
package com.oblera.android.rocket.deeplink.launchers

import com.oblera.android.rocket.deeplink.DeepLinkNavigator
import com.oblera.android.rocket.features.signup.AuthenticationAgent

import javax.inject.Inject

class EditAdDeepLinkLauncher @Inject constructor(
    private val deepLinkNavigator: DeepLinkNavigator,
    private val authenticationAgent: AuthenticationAgent
) : DeepLinkLauncher() {
    override val type: String
        get() = "editad"

    override fun launch(queryMap: Map<String, String>) {
        // Without an id nothing happens at all, even for signed-in users.
        queryMap["id"]?.let { id ->
            if (authenticationAgent.isUserAuthenticated()) {
                deepLinkNavigator.launchEditAd(id)
            } else {
                deepLinkNavigator.launchEditAdFromSignUp(id)
            }
        }
    }
}
