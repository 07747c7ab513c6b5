/*
 * Declares two Retrofit POST calls that send a GraphQL query body and return a response wrapping
 * one shop or a list.
 */
package com.oblera.android.rocket.shop

import com.google.gson.JsonObject
import com.oblera.android.rocket.graphqlutils.GraphQLResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * GraphQL api for Shop information
 */
internal interface ShopApi {
    /**
     * The caller supplies the whole endpoint on each call.
     */
    @POST
    fun getShop(@Url url: String, @Body query: JsonObject): Single<GraphQLResponse<ShopData>>

    @POST
    fun getShops(@Url url: String, @Body query: JsonObject): Single<GraphQLResponse<ShopsData>>
}
