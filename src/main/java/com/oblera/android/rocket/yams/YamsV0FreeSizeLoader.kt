/*
 * A Glide model loader that turns a YamsImage into a URL carrying the requested width and height,
 * switching to the crop path when needed. Every size requested is recorded in a shared set. Later
 * requests list URLs for strictly larger recorded sizes, which Glide can match as alternate cache
 * keys. Access to the set is synchronized on the set itself.
 */
package com.oblera.android.rocket.yams

import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream

class YamsV0FreeSizeLoader(concreteLoader: ModelLoader<GlideUrl?, InputStream?>?,
  modelCache: ModelCache<YamsImage, GlideUrl>?) :
  BaseGlideUrlLoader<YamsImage>(concreteLoader, modelCache) {

  override fun handles(model: YamsImage): Boolean {
    // Every YamsImage is accepted.
    return true
  }

  override fun getUrl(model: YamsImage, width: Int, height: Int,
    options: Options?): String {
    val options = YamsOptions(width, height, model.crop)
    synchronized(USED_RESOLUTIONS) { USED_RESOLUTIONS.add(options) }
    return getUrlString(model.url, options)
  }

  override fun getAlternateUrls(model: YamsImage, width: Int, height: Int,
    options: Options?): List<String> {
    val alternateUrls: MutableList<String> = mutableListOf()
    val options = YamsOptions(width, height, model.crop)
    // The filter inside the lock yields a new list, so the URLs are built without holding it. For
    // 100x100 with 200x200 and 150x90 recorded, only 200x200 qualifies, because both sides must be
    // strictly larger.
    synchronized(USED_RESOLUTIONS) { USED_RESOLUTIONS.filter { it.width > options.width && it.height > options.height && it.crop == options.crop } }.forEach {
      alternateUrls.add(getUrlString(model.url, it))
    }
    return alternateUrls
  }

  /**
   * For example, a URL containing /images/a.jpg, cropped at 100x50, yields a URL containing
   * /crop/a.jpg?width=100&height=50.
   */
  private fun getUrlString(imageUrl: String, options: YamsOptions): String {
    // Cropped images are served from /crop/ instead of /images/
    val url = Uri.parse(if (options.crop) imageUrl.replace("/images/", "/crop/") else imageUrl).buildUpon()
        .appendQueryParameter("width", options.width.toString())
        .appendQueryParameter("height", options.height.toString())
        .build()
        .toString()
    return url
  }

  object Factory : ModelLoaderFactory<YamsImage, InputStream> {
    private val modelCache = ModelCache<YamsImage, GlideUrl>(500)

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<YamsImage, InputStream> =
      YamsV0FreeSizeLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java), modelCache)

    override fun teardown() {}
  }

  companion object {
    // Resolutions requested so far, reused to build alternate URLs
    val USED_RESOLUTIONS = mutableSetOf<YamsOptions>()
  }
}
