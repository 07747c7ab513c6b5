/*
 * Same screen name as ProfileSettingsScreenEvent; only the constant id differs.
 */
package com.oblera.android.rocket.utils.analytics

class ProfileEditScreenEvent : ScreenEvent() {
    override val id: String = "edit_profile"

    override val name: String = "my_account_settings"
}
