/*
 * Holds one help article parsed by Gson, with id, title and answer each read from the JSON key of
 * the same name and marked for exposure.
 */
package com.oblera.android.rocket.helpcenter.content.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Article(

    @field:Expose
    @field:SerializedName("id")
    var id: String,

    @field:Expose
    @field:SerializedName("title")
    var title: String,

    @field:Expose
    @field:SerializedName("answer")
    var answer: String) {

}
