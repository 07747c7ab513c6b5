/*
 * Describes the registration intro screen for analytics, with a fixed id and name, and a referrer
 * and region set after it is built; the companion turns a signup entry point into the referrer
 * string that toProperties sends as signup_referrer.
 */
package com.oblera.android.rocket.utils.analytics

import com.oblera.android.rocket.features.signup.SignupEntryPoint

class RegistrationIntroScreenEvent : ScreenEvent() {
    override val id: String = "login"

    override val name: String = "my_account_registration"

    /**
     * Empty until set, and toProperties copies it as it is, so an unset referrer is sent as "".
     */
    var signupReferrer: String = ""
    var region: String = ""

    companion object {
        @JvmStatic
        fun transformSignupReferrer(signupEntryPoint: SignupEntryPoint?): String =
            when (signupEntryPoint) {
                SignupEntryPoint.Default -> "default"
                SignupEntryPoint.Inbox -> "inbox"
                SignupEntryPoint.CreateAd -> "created_ad"
                SignupEntryPoint.Profile -> "profile"
                SignupEntryPoint.SendMessage -> "send_message"
                SignupEntryPoint.Phone -> "phone"
                SignupEntryPoint.ReportAd -> "report_ad"
                SignupEntryPoint.ReportUser -> "report_user"
                SignupEntryPoint.DeepLinkDiscovery -> "deeplink_discovery"
                SignupEntryPoint.DeepLinkPreferences -> "deeplink_preferences"
                SignupEntryPoint.DeepLinkEditUser -> "deeplink_edit_user"
                SignupEntryPoint.DeepLinkEditAd -> "deeplink_edit_ad"
                else -> ""
            }
    }
}
