/*
 * Screen event for ad insertion, with mutable step and session fields.
 */
package com.oblera.android.rocket.utils.analytics

data class AdInsertScreenEvent(
    override val id: String
) : ScreenEvent() {

    override val name = "ad_insertion"
    var stepIdentifier: String = ""
    var sessionId: String = ""
}
