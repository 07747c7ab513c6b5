package com.oblera.android.rocket.northstarui.components.imagecarousel

/**
 * Clicks on the carousel's rows, reported by the adapter to the carousel.
 */
interface ImageAdapterListener {
    fun onImageClick(position: Int)

    fun onAddClick()
}
