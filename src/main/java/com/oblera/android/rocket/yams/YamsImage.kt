/*
 * An image URL plus whether its cropped variant is wanted.
 */
package com.oblera.android.rocket.yams

data class YamsImage(val url: String, val crop: Boolean = false)
