/*
 * Names the two places from which profile settings can be opened.
 */
package com.oblera.android.rocket.features.profile.settings

enum class ProfileSettingsEntryPoint{
    Preferences,
    EditUser;
}
