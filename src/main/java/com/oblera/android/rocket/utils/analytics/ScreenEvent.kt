/*
 * Base type for screen events: each has an id and a name, and the companion holds the map keys
 * toProperties writes them under.
 */
package com.oblera.android.rocket.utils.analytics

sealed class ScreenEvent {
    companion object {
        internal const val SCREEN_VIEW_ID = "id"
        internal const val SCREEN_VIEW_NAME = "name"
        internal const val SCREEN_VIEW_DISPLAY_NAME = "display_name"
        internal const val SCREEN_VIEW_SHOP_NAME = "shop_name"
        internal const val SCREEN_VIEW_USER_ID = "user_id"
        internal const val SCREEN_VIEW_SIGNUP_REFERRER = "signup_referrer"
        internal const val SCREEN_VIEW_REGION = "region"
        internal const val SCREEN_VIEW_STEP_IDENTIFIER = "step_identifier"
        internal const val SCREEN_VIEW_SESSION_ID = "session_id"
    }

    /**
     * Every event's id and name go into the map under SCREEN_VIEW_ID and SCREEN_VIEW_NAME.
     */
    abstract val id: String
    abstract val name: String
}
