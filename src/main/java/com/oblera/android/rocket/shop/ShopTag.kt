/*
 * A shop tag's label and icon URL, read from JSON, both defaulting to empty.
 */
package com.oblera.android.rocket.shop

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class ShopTag(
        @SerializedName("tagLabel") val tagLabel: String = "",
        @SerializedName("tagIconUrl") val tagIconUrl: String = ""
)
