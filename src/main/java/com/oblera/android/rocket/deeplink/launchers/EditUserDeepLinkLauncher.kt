/*
 * Opens the user editor, choosing the sign-up variant when no user is authenticated; query
 * parameters are not read.
 */
package com.oblera.android.rocket.deeplink.launchers

import com.oblera.android.rocket.deeplink.DeepLinkNavigator
import com.oblera.android.rocket.features.signup.AuthenticationAgent

import javax.inject.Inject

class EditUserDeepLinkLauncher @Inject constructor(
    private val deepLinkNavigator: DeepLinkNavigator,
    private val authenticationAgent: AuthenticationAgent
) : DeepLinkLauncher() {
    override val type: String
        get() = "edituser"

    override fun launch(queryMap: Map<String, String>) {
        // Authentication is checked at launch time, so the route reflects the session state when
        // the link is handled.
        if (authenticationAgent.isUserAuthenticated()) {
            deepLinkNavigator.launchEditUser()
        } else {
            deepLinkNavigator.launchEditUserFromSignUp()
        }
    }
}
