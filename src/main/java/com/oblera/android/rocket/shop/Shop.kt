/*
 * Holds one shop record as Gson reads it from a JSON response, each property bound to its JSON key
 * by @SerializedName. The first seven properties default to empty strings or an empty list when
 * absent, and the rest are nullable and default to null.
 */
package com.oblera.android.rocket.shop

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Marks the class for Parceler, and Shop$$Parcelable carries it through Android parcels in
 * constructor order.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Shop(
        @SerializedName("uid") val id: String = "",
        @SerializedName("accountUid") val accountId: String = "",
        @SerializedName("name")val name: String = "",
        @SerializedName("region")val region: String = "",
        @SerializedName("urlPath")val urlPath:String = "",
        @SerializedName("category")val category: String = "",
        @SerializedName("tags")val tags: List<ShopTag> = emptyList(),
        @SerializedName("accountEmail")val accountEmail: String? = null,
        @SerializedName("accountPhone")val accountPhone: String? = null,
        @SerializedName("businessId")val businessId: String? = null,
        @SerializedName("desc")val description: String? = null,
        @SerializedName("address")val address: String? = null,
        @SerializedName("zip")val zip: String? = null,
        @SerializedName("city")val city: String? = null,
        @SerializedName("location")val location: Location? = null,
        @SerializedName("website")val website: String? = null,
        @SerializedName("logo")val logo: String? = null
)
