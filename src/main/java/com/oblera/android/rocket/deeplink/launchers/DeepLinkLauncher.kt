/*
 * Base launcher: empty type and a no-op launch, overridden per link type.
 */
package com.oblera.android.rocket.deeplink.launchers

open class DeepLinkLauncher {
    open val type: String
        get() = ""

    open fun launch(queryMap: Map<String, String> = emptyMap()) {
    }
}
