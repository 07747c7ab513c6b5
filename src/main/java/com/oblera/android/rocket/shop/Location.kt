/*
 * Latitude/longitude pair read from the JSON keys "lat" and "lon"; both default to -181.0.
 */
package com.oblera.android.rocket.shop

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN) data class Location(
        @SerializedName("lat") val lat: Double = -181.0,
        @SerializedName("lon") val lon: Double = -181.0
)
