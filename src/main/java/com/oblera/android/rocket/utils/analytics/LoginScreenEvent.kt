/*
 * Constant id and name; the name is shared with VerificationScreenEvent, ids differ.
 */
package com.oblera.android.rocket.utils.analytics

class LoginScreenEvent : ScreenEvent() {
    override val id: String = "primary_id"

    override val name: String = "my_account_login"
}
