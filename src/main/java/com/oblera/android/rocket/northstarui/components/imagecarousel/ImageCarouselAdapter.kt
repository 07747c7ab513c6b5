/*
 * Shows a row of exactly maxImagesNumber slots: the first ones show the held images, the slot
 * right after them an add tile, and any slots left over stay empty. Callers change the images with
 * add, addAll, remove and removeAll, and each of these redraws the whole list. Taps on images and
 * on the add tile go to the ImageAdapterListener. Through the AdapterCallback methods,
 * ItemTouchHelperCallback can reorder images by drag.
 */
package com.oblera.android.rocket.northstarui.components.imagecarousel

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import com.makeramen.roundedimageview.RoundedImageView
import com.oblera.android.rocket.northstarui.ImageLoader
import com.oblera.android.rocket.northstarui.R

import java.io.File
import java.util.Collections

class ImageCarouselAdapter<T : ImageItem>(images: List<T>,
                                          private var maxImagesNumber: Int,
                                          private val imageLoader: ImageLoader.Client,
                                          private val imageErrorCallback: ImageAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterCallback {

    /**
     * Holds the images in display order. Its size decides where the add tile sits. getImageItems
     * and getData return this same list, not a copy.
     */
    private val items = ArrayList<T>()

    init {
        // The caller's list is copied into the adapter's own list, so later changes to the
        // caller's list are not seen here.
        items.addAll(images)
    }

    companion object {
        /**
         * View types returned by getItemViewType and turned into holders by onCreateViewHolder.
         */
        const val ITEM_TYPE_IMAGE = 100
        const val ITEM_TYPE_ADD_IMAGE = 101
        const val ITEM_TYPE_EMPTY = 102
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ITEM_TYPE_IMAGE -> {
                ImageViewHolder(inflater.inflate(R.layout.layout_image_carousel_item, parent, false),
                        imageLoader,
                        imageErrorCallback)
            }
            ITEM_TYPE_ADD_IMAGE -> AddImageViewHolder(inflater.inflate(R.layout.layout_image_carousel_add_image_item, parent, false),
                    imageErrorCallback)
            else -> {
                EmptyViewHolder(inflater.inflate(R.layout.layout_image_carousel_empty_item, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty slots need no binding. An image holder only exists at positions below items.size,
        // so items[position] is in range.
        when (holder) {
            is ImageViewHolder -> holder.bind(items[position])
            is AddImageViewHolder -> holder.bind()
        }
    }

    override fun getItemCount(): Int {
        // The slot count is fixed by the limit, not by how many images are held.
        return maxImagesNumber
    }

    fun getImageItemsCount(): Int {
        return items.size
    }

    fun getImageItems(): ArrayList<T> {
        return items
    }

    fun add(path: T) {
        // Once the limit is reached, further images are ignored without any signal.
        if (items.size >= maxImagesNumber)
            return

        items.add(path)
        notifyDataSetChanged()
    }

    fun addAll(paths: List<T>) {
        // All or nothing: with a limit of 5 and 3 held, adding 3 adds none, while adding 2 adds
        // both.
        if (items.size + paths.size > maxImagesNumber)
            return

        items.addAll(paths)
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        // Positions outside the held images, such as the add tile or an empty slot, are ignored.
        if (position < 0 || position > items.size - 1)
            return

        items.removeAt(position)
        notifyDataSetChanged()
    }

    fun removeAll() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getData(): List<T> {
        return items
    }

    fun getPaths(): List<String> {
        val result = mutableListOf<String>()
        items.forEach { result.add(it.path) }
        return result
    }

    override fun getItemViewType(position: Int): Int {

        // With a limit of 5 and 2 images, positions 0 and 1 are images, 2 is the add tile, and 3
        // and 4 are empty. When all 5 are held, no position equals items.size, so the add tile
        // disappears.
        if (position == items.size)
            return ITEM_TYPE_ADD_IMAGE

        if (position < items.size)
            return ITEM_TYPE_IMAGE

        return ITEM_TYPE_EMPTY
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The swap only happens when the target is an image slot, so an image cannot land on the
        // add tile or an empty slot.
        if (toPosition < items.size) {
            Collections.swap(items, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * This is the index of the add tile, one past the last image.
     */
    override fun getMaxPosition(): Int {
        return items.size
    }

    class ImageViewHolder(itemView: View, private val imageLoader: ImageLoader.Client, private val callback: ImageAdapterListener) : RecyclerView.ViewHolder(itemView) {

        /**
         * Hides the spinner whether the load succeeds or fails.
         */
        private var imageLoaderCallback: ImageLoader.Callback = object : ImageLoader.Callback{

            override fun onError() {
                with(itemView.findViewById<ProgressBar>(R.id.progressbar)){
                    visibility = View.GONE
                }
            }

            override fun onSuccess() {
                with(itemView.findViewById<ProgressBar>(R.id.progressbar)){
                    visibility = View.GONE
                }
            }

        }

        fun <T : ImageItem> bind(item: T) {

            // A picked photo is a plain file path, an ad's own photo an address.
            val uri = Uri.parse(item.path).let { if (it.scheme == null) Uri.fromFile(File(item.path)) else it }
            // The spinner in the layout stays visible until imageLoaderCallback reports an
            // outcome.
            imageLoader.loadImage(itemView.findViewById<RoundedImageView>(R.id.image), uri, 0, imageLoaderCallback)

            // adapterPosition is read when the tap happens, so it still holds after drags move
            // this holder.
            itemView.setOnClickListener { callback.onImageClick(adapterPosition) }
        }
    }

    class AddImageViewHolder(itemView: View, private val callback: ImageAdapterListener) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            // Makes the plus icon visible in case the layout hides it.
            with(itemView.findViewById<ImageView>(R.id.plus)) {
                visibility = View.VISIBLE
            }

            itemView.setOnClickListener { callback.onAddClick() }
        }
    }

    /**
     * Fills the slots past the add tile and shows only its layout.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
