/*
 * Holds one shop ad's price, image, title and uuid as mutable properties, letting it serve as a
 * carousel ad listing item.
 */
package com.oblera.android.rocket.features.details

import com.oblera.android.rocket.northstarui.components.carousel.AdListingItemInterface

data class CarouselShopAdDetails (
    override var currency: String,
    override var image: String,
    override var localizedPrice: String,
    override var price: String,
    override var title: String,
    override var uuid: String): AdListingItemInterface
