/*
 * Screen event for help center pages, reported as help_center with the page id.
 */
package com.oblera.android.rocket.utils.analytics

import com.oblera.android.rocket.helpcenter.HelpCenterBuilder

data class HelpScreenEvent(override val id: String) : ScreenEvent() {

    override val name: String = "help_center"

    companion object {
        @JvmStatic
        fun transformId(id: String): String {
            // The default help center id becomes "landing", and any other id passes unchanged.
            return if (id == HelpCenterBuilder.DEFAULT_ID) "landing" else id
        }
    }
}
