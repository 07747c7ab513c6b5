/*
 * Loads one image URL into a gallery view through Glide, either full size or as a square
 * thumbnail. Both paths show the same placeholder while loading. Both attach a listener that calls
 * the gallery's success callback once a drawable is ready. Failures never call the callback, and a
 * null context means nothing is loaded at all.
 */
package com.oblera.android.rocket.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.oblera.android.rocket.R
import com.oblera.android.rocket.utils.GlideApp
import com.veinhorn.scrollgalleryview.loader.MediaLoader

class GlideMediaLoader(private val url: String) : MediaLoader {

  override fun isImage(): Boolean = true

  override fun loadMedia(context: Context?, imageView: ImageView?, callback: MediaLoader.SuccessCallback?) {
    context?.let { GlideApp.with(context)
        .load(url)
        .placeholder(R.drawable.placeholder_image)
        .listener(MediaLoaderRequestListener(callback)).into(imageView) }
  }

  override fun loadThumbnail(context: Context?, thumbnailView: ImageView?, callback: MediaLoader.SuccessCallback?) {
    context?.let {
      // The dimension is read in pixels and rounded, so 80.6 becomes 81, and that value is used
      // for both width and height.
      val thumbnailSize = Math.round(it.resources.getDimension(R.dimen.gallery_thumbnail_size))
      GlideApp.with(context)
          .load(url)
          .override(thumbnailSize, thumbnailSize)
          .placeholder(R.drawable.placeholder_image)
          .centerInside()
          .listener(MediaLoaderRequestListener(callback)).into(thumbnailView)
    }
  }

  private class MediaLoaderRequestListener(private val callback: MediaLoader.SuccessCallback?): RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
      // Returning false leaves the failure to Glide's default handling of the target.
      return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,dataSource: DataSource?, isFirstResource: Boolean): Boolean {
      callback?.onSuccess()
      return false
    }
  }
}
