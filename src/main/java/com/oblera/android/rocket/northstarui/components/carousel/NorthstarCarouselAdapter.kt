/*
 * Turns a list of listing items into carousel rows for a RecyclerView. Each row is inflated from
 * the item layout. Its ViewHolder loads the image through the shared image loader with a
 * placeholder, shows the localized price or else the raw price, and sets the title. Clicks are
 * forwarded to the listener with the item and the position it was bound at. The adapter keeps the
 * list it is given and reports its size as the item count.
 */
package com.oblera.android.rocket.northstarui.components.carousel

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.oblera.android.rocket.northstarui.ImageLoader
import com.oblera.android.rocket.northstarui.R

/**
 * T lets the click listener receive the caller's own item type rather than the interface.
 */
class NorthstarCarouselAdapter<T : AdListingItemInterface>(private val items: List<T>,
                                                           private val listener: (item: T, position: Int) -> Unit,
                                                           private val imageLoader : ImageLoader.Client) : RecyclerView.Adapter<NorthstarCarouselAdapter.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NorthstarCarouselAdapter.ViewHolder {
        // Every holder shares the adapter's image loader. Rows are inflated with attachToRoot
        // false because RecyclerView attaches them itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_listing_carousel_item, parent, false), imageLoader)
    }

    override fun onBindViewHolder(holder: NorthstarCarouselAdapter.ViewHolder, position: Int) {
        // The position passed here is captured in the click lambda, so clicks report the position
        // at bind time.
        holder.bind(items.get(position), listener, position)
    }

    class ViewHolder(itemView: View, private val imageLoader: ImageLoader.Client) : RecyclerView.ViewHolder(itemView) {

        /**
         * A no-op callback, so a load success or failure leaves the row unchanged.
         */
        private var imageLoaderCallback: ImageLoader.Callback = object : ImageLoader.Callback {
            override fun onSuccess() {}

            override fun onError() {}
        }

        fun <T : AdListingItemInterface> bind(item: T, listener: (item: T, position: Int) -> Unit,   position: Int) = with(itemView) {
            val northstarAdImageView = findViewById<ImageView>(R.id.northstar_ad_listing_carousel_item_image)
            val imageUri = Uri.parse(item.image)
            imageLoader.loadImage(northstarAdImageView, imageUri, R.drawable.northstar_ad_image_placeholder_wrapped, imageLoaderCallback)

            val priceText: TextView = findViewById(R.id.northstar_ad_listing_carousel_item_price)
            // Example: localizedPrice "" and price "100" shows "100"; any non-empty localizedPrice
            // is shown instead of price.
            priceText.text = if (item.localizedPrice.isEmpty()) { item.price } else { item.localizedPrice }
            val titleTextView: TextView = findViewById(R.id.northstar_ad_listing_carousel_item_title)
            titleTextView.text = item.title
            // Replaced on every bind, so a recycled row reports its current item, not the one it
            // showed before.
            setOnClickListener { listener(item, position) }
        }


    }
}
