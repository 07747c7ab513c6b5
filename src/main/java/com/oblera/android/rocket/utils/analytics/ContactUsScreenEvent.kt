/*
 * Constant id and name; sendScreenViewEvent reports the name as the Segment screen.
 */
package com.oblera.android.rocket.utils.analytics

class ContactUsScreenEvent : ScreenEvent() {
    override val id: String = "contact_us"

    override val name: String = "help_center"
}
