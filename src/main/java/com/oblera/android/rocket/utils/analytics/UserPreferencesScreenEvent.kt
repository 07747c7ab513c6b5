/*
 * Constant id and name; the name becomes the Segment screen in sendScreenViewEvent.
 */
package com.oblera.android.rocket.utils.analytics

class UserPreferencesScreenEvent : ScreenEvent() {
    override val id: String = "preferences"

    override val name: String = "my_account_preferences"
}
