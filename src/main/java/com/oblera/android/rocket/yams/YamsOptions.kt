/*
 * Requested pixel size and crop flag for building one URL.
 */
package com.oblera.android.rocket.yams

data class YamsOptions(val width: Int, val height: Int, val crop: Boolean = false)
