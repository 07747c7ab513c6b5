package com.oblera.android.rocket.utils.analytics

import com.google.gson.annotations.SerializedName
import com.oblera.android.rocket.rest.model.ads.PinLocation

// Extra tracking data about an ad, for sending a message.
data class SendMessageExtraTrackingData(
    @SerializedName("adName")
    val adName: String? = "",

    @SerializedName("fullCategoryName")
    val fullCategoryName: String? = "",

    @SerializedName("shopId")
    val shopId: String? = "",

    @SerializedName("location")
    val pinLocation: PinLocation? = null
)
