/*
 * Retrofit endpoint that POSTs a GraphQL JSON body to a per-call URL and emits one parsed
 * categories response.
 */
package com.oblera.android.rocket.categories

import com.google.gson.JsonObject
import com.oblera.android.rocket.graphqlutils.GraphQLResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface CategoryApi {
    @POST
    fun getCategories(@Url url: String, @Body query: JsonObject): Single<GraphQLResponse<CategoriesData>>
}
