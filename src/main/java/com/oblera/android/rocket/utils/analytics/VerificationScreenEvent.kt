/*
 * Shares the login screen name with LoginScreenEvent; its own id sets it apart.
 */
package com.oblera.android.rocket.utils.analytics

class VerificationScreenEvent : ScreenEvent() {
    override val id: String = "verification_code"

    override val name: String = "my_account_login"
}
