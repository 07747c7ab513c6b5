/*
 * Retrofit declaration that fetches help.json, relative to the base URL, as one parsed Content.
 */
package com.oblera.android.rocket.helpcenter.content.data

import com.oblera.android.rocket.helpcenter.content.model.Content

import io.reactivex.Single

import retrofit2.http.GET

interface ApiClient {
    @GET("help.json")
    fun getContent(): Single<Content>
}
