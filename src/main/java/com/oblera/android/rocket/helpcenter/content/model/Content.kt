/*
 * Top-level help content; Gson fills the categories list from the JSON key categories.
 */
package com.oblera.android.rocket.helpcenter.content.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Content(
    @field:Expose
    @field:SerializedName("categories")
    var categories: MutableList<Category>)
