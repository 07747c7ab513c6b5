package com.oblera.android.rocket.northstarui.components.imagecarousel

/**
 * Clicks on the carousel, reported to its user.
 */
interface ImageCarouselListener {
    fun onImageClick(index: Int)

    fun onAddClick()
}
