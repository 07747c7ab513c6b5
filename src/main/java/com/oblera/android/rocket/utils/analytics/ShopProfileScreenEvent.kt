/*
 * Data class equality compares only id, not shopName or userId.
 */
package com.oblera.android.rocket.utils.analytics

data class ShopProfileScreenEvent(override val id: String) : ScreenEvent() {
    override val name: String = "shop_profile"

    var shopName: String = ""
    var userId: String = ""
}
