/*
 * A vertical layout that inflates a horizontal RecyclerView of image items plus comment and error
 * text views, and passes image and add clicks on to a listener given by the caller. setContent
 * must run before any add, remove, count or click call, because it creates the adapter, attaches
 * the touch helper and stores the listener, and those lateinit fields throw if they are read
 * earlier. On save, the adapter's image items go into a Bundle next to the superclass state, and
 * on restore they are replayed into the adapter.
 */
package com.oblera.android.rocket.northstarui.components.imagecarousel

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.oblera.android.rocket.northstarui.ImageLoader
import com.oblera.android.rocket.northstarui.R

class NorthstarImageCarousel : LinearLayout, ImageAdapterListener {
    // Does nothing until a real loader is assigned
    var imageLoader: ImageLoader.Client = ImageLoader.Client { _, _, _, _ -> }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var listener: ImageCarouselListener

    override fun onImageClick(position: Int) {
        listener.onImageClick(position)
    }

    override fun onAddClick() {
        listener.onAddClick()
    }

    private class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every real position gets left padding and the last one also gets right padding. For
            // three items, positions 0, 1 and 2 each get a left offset and position 2 also gets a
            // right offset. A view with no adapter position (-1) gets no offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = view.resources.getDimension(R.dimen.northstar_padding_default).toInt()
            } else if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = view.resources.getDimension(R.dimen.northstar_padding_default).toInt()
            }
            if (parent.getChildAdapterPosition(view) == parent.adapter.itemCount - 1) {
                outRect.right = view.resources.getDimension(R.dimen.northstar_padding_default).toInt()
            }
        }
    }

    private lateinit var adapter: ImageCarouselAdapter<ImageItem>

    /**
     * Calling this again builds a new adapter, so any items added before are dropped.
     */
    fun setContent(itemsList: List<ImageItem>, maxImagesNumber: Int, listener: ImageCarouselListener) {
        adapter = ImageCarouselAdapter(itemsList, maxImagesNumber, imageLoader, this)
        findViewById<RecyclerView>(R.id.imagesRecyclerView).adapter = adapter
        val callback = ItemTouchHelperCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(findViewById(R.id.imagesRecyclerView))
        this.listener = listener
    }


    fun showError(errorText: String) {
        // The comment is hidden so that only the error shows. hideError does not bring the comment
        // back.
        findViewById<TextView>(R.id.comment).visibility = View.GONE

        findViewById<TextView>(R.id.error).text = errorText
        findViewById<TextView>(R.id.error).visibility = View.VISIBLE
    }

    fun hideError() {
        findViewById<TextView>(R.id.error).visibility = View.GONE
    }

    fun showComment(commentText: String) {
        findViewById<TextView>(R.id.comment).text = commentText
        findViewById<TextView>(R.id.comment).visibility = View.VISIBLE
    }

    fun hideComment() {
        findViewById<TextView>(R.id.comment).visibility = View.GONE
    }

    fun add(imagePath: String) {
        adapter.add(ImageItem(imagePath))
    }

    fun addAll(imagePaths: List<String>) {
        imagePaths.forEach {
            add(it)
        }
    }

    fun remove(position: Int) {
        adapter.remove(position)
    }

    fun removeAll() {
        adapter.removeAll()
    }

    fun getImagesCount() = adapter.getImageItemsCount()

    fun getImages() = adapter.getPaths()

    /**
     * This is true only when every adapter row is an image item, so any extra row makes it false.
     */
    fun isFull() = adapter.getImageItemsCount() == adapter.itemCount

    fun isEmpty() = adapter.getImageItemsCount() == 0

    private val imagesPaths = "imagesPaths"
    override fun onSaveInstanceState(): Parcelable? {
        // Before setContent there are no items, so only the superclass state is returned and
        // restore receives a non-Bundle.
        if (!this::adapter.isInitialized) return super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable(instanceState, super.onSaveInstanceState())
        bundle.putParcelableArrayList(imagesPaths, adapter.getImageItems())
        return bundle
    }

    private val instanceState = "instanceState"
    /**
     * A Bundle state needs setContent to have run first, because the adapter is used directly
     * here.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        var superSate: Parcelable? = null

        if (state is Bundle) {
            state.run {
                val paths: ArrayList<ImageItem> = state.getParcelableArrayList(imagesPaths)
                this@NorthstarImageCarousel.adapter.removeAll()
                paths.forEach { imageItem ->
                    adapter.add(imageItem)
                }
                superSate = getParcelable(instanceState)
            }
        }

        // If the state is not a Bundle, it is handed to the superclass unchanged.
        super.onRestoreInstanceState(superSate ?: state)
    }

    init {
        // The layout is inflated into this view, so the findViewById calls here and in the other
        // methods find its children.
        View.inflate(context, R.layout.layout_image_carousel, this)

        orientation = VERTICAL

        val recyclerView = findViewById<RecyclerView>(R.id.imagesRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.imagesRecyclerView).addItemDecoration(SpaceItemDecoration())
    }

}
