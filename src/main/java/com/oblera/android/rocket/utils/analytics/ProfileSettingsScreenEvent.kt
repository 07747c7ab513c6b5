/*
 * Same screen name as ProfileEditScreenEvent; the settings id tells them apart.
 */
package com.oblera.android.rocket.utils.analytics

class ProfileSettingsScreenEvent : ScreenEvent() {
    override val id: String = "settings"

    override val name: String = "my_account_settings"
}
