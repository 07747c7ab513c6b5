/*
 * Wraps the shop, possibly null, found under the response's "shop" key.
 */
package com.oblera.android.rocket.shop

import com.google.gson.annotations.SerializedName

data class ShopData(
        @SerializedName("shop") val shop: Shop?
)
