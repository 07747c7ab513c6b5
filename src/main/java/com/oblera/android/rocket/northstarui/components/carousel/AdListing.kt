/*
 * Holds one carousel listing as six mutable strings, implementing the item contract the adapter
 * binds from.
 */
package com.oblera.android.rocket.northstarui.components.carousel

data class AdListing(override var uuid: String,
                     override var image: String,
                     override var price: String,
                     override var localizedPrice: String,
                     override var title: String,
                     override var currency: String) : AdListingItemInterface
