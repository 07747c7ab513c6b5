package com.oblera.android.rocket.northstarui.components.carousel

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.oblera.android.rocket.northstarui.ImageLoader
import com.oblera.android.rocket.northstarui.R

/**
 * A horizontal carousel that gets filled with ads.
 *
 * The images that is set on the imageview will be loaded using the image loader given to setImageLoader().
 */
class NorthstarAdListingCarousel : LinearLayout {

    private var imageLoader: ImageLoader.Client
    // Used until an image loader is set; loads nothing.
    private val emptyImageLoader = ImageLoader.Client { _, _, _, _ -> }

    private var recyclerView: RecyclerView

    /**
     * Runs before each constructor body. It inflates the layout and sets a horizontal,
     * non-reversed list with spacing between items.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_ad_listing_carousel, this)
        recyclerView = findViewById(R.id.northstar_ad_listing_carousel_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(SpaceItemDecoration())
    }

    constructor(context: Context) : super(context) {
        // Every constructor starts with the no-op loader, so no image loads until one is set.
        imageLoader = emptyImageLoader
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        imageLoader = emptyImageLoader
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        imageLoader = emptyImageLoader
    }

    /**
     * Sets an image loader to the north star ad listing carousel
     * @param imageLoader the image loader that should be used to load wanted images.
     */
    fun setImageLoader(imageLoader: ImageLoader.Client) {
        // Only adapters created by later setContent calls use this loader. The current adapter
        // keeps the old one.
        this.imageLoader = imageLoader
    }

    /**
     * Sets the content for the north star ad listing carousel.
     * @param content the content that should be used to setup the north star ad listing carousel
     * @param onItemClickListener the listener that returns the clicked item and position
     */
    fun setContent(content: List<AdListingItemInterface>, onItemClickListener : (item : AdListingItemInterface, position : Int) -> Unit){
        // Each call replaces the whole adapter and captures the loader set at this moment.
        recyclerView.adapter = NorthstarCarouselAdapter(content, onItemClickListener, imageLoader)
    }
}
