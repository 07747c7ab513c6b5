/*
 * Gson model whose JSON key isPaidAd maps to a nested object holding a list of ids.
 */
package com.oblera.android.rocket.rest.model.ads

import com.google.gson.annotations.SerializedName

class PaidAds {

    @SerializedName("isPaidAd")
    lateinit var paidAd: PaidAd

    inner class PaidAd {
        lateinit var ids: List<String>
    }
}
