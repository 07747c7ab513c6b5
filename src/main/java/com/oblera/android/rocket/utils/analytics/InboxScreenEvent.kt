/*
 * Constant id and name for the inbox screen, name reported by sendScreenViewEvent.
 */
package com.oblera.android.rocket.utils.analytics

class InboxScreenEvent : ScreenEvent() {
    override val id: String = "inbox"

    override val name: String = "my_account_mc_inbox"
}
