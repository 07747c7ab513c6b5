/*
 * Names the places a signup can start from; the disclaimer fragment serializes the chosen value
 * into its arguments.
 */
package com.oblera.android.rocket.features.signup;

public enum SignupEntryPoint {
    Default,
    Inbox,
    CreateAd,
    Profile,
    SendMessage,
    Phone,
    ReportAd,
    ReportUser,
    DeepLinkDiscovery,
    DeepLinkPreferences,
    DeepLinkEditUser,
    DeepLinkEditAd,
}
