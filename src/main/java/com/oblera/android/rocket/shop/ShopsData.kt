/*
 * Gson-mapped response whose "search" key holds the list of shops.
 */
package com.oblera.android.rocket.shop

import com.google.gson.annotations.SerializedName

data class ShopsData(@SerializedName("search") val search: List<Shop>)
