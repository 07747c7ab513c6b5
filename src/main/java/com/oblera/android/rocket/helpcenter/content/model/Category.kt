/*
 * Holds a help category parsed by Gson from the keys id, title and sections.
 */
package com.oblera.android.rocket.helpcenter.content.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Category(

    @field:Expose
    @field:SerializedName("id")
    var id: String,

    @field:Expose
    @field:SerializedName("title")
    var title: String,

    @field:Expose
    @field:SerializedName("sections")
    var sections: MutableList<Section>? = null)
