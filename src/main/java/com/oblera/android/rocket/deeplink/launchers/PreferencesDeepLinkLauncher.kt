/*
 * Opens preferences directly for authenticated users and through the sign-up variant otherwise;
 * the query map is unused.
 */
package com.oblera.android.rocket.deeplink.launchers

import com.oblera.android.rocket.deeplink.DeepLinkNavigator
import com.oblera.android.rocket.features.signup.AuthenticationAgent

import javax.inject.Inject

class PreferencesDeepLinkLauncher @Inject constructor(
    private val deepLinkNavigator: DeepLinkNavigator,
    private val authenticationAgent: AuthenticationAgent
) : DeepLinkLauncher() {
    override val type: String
        get() = "preferences"

    override fun launch(queryMap: Map<String, String>) {
        // The authentication check runs on every launch call and is never cached, so the route
        // follows the current session.
        if (authenticationAgent.isUserAuthenticated()) {
            deepLinkNavigator.launchPreferences()
        } else {
            deepLinkNavigator.launchPreferencesFromSignUp()
        }
    }
}
