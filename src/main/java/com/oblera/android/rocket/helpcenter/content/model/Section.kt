/*
 * Groups a titled list of articles under one section, with id, title and articles filled by Gson
 * from the matching JSON keys.
 */
package com.oblera.android.rocket.helpcenter.content.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Section(

    @field:Expose
    @field:SerializedName("id")
    var id: String,

    @field:Expose
    @field:SerializedName("title")
    var title: String,

    @field:Expose
    @field:SerializedName("articles")
    var articles: MutableList<Article>
) {
}
