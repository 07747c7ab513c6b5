/*
 * Flattens a screen event into a string-keyed map: id and name first, then the extra fields of
 * whichever subclass matches.
 */
package com.oblera.android.rocket.utils.analytics

fun ScreenEvent.toProperties(): Map<String, Any> {
    // It is mutable so the branches below can add their keys.
    val properties = mutableMapOf<String, Any>(
        ScreenEvent.SCREEN_VIEW_ID to id,
        ScreenEvent.SCREEN_VIEW_NAME to name
    )

    // Only the first matching branch adds keys, and any other event type yields just id and name.
    if (this is UserProfileScreenEvent) {
        properties[ScreenEvent.SCREEN_VIEW_DISPLAY_NAME] = displayName
    } else if (this is ShopProfileScreenEvent) {
        properties[ScreenEvent.SCREEN_VIEW_SHOP_NAME] = shopName
        properties[ScreenEvent.SCREEN_VIEW_USER_ID] = userId
    } else if (this is RegistrationIntroScreenEvent) {
        properties[ScreenEvent.SCREEN_VIEW_SIGNUP_REFERRER] = signupReferrer
        properties[ScreenEvent.SCREEN_VIEW_REGION] = region
    } else if (this is AdInsertScreenEvent) {
        properties[ScreenEvent.SCREEN_VIEW_STEP_IDENTIFIER] = stepIdentifier
        properties[ScreenEvent.SCREEN_VIEW_SESSION_ID] = sessionId
    }

    return properties
}
