/*
 * Fetches the category list from the ads server with a fixed GraphQL query and unwraps it from the
 * response data.
 */
package com.oblera.android.rocket.categories

import com.oblera.android.rocket.graphqlutils.GraphQLHelper
import io.reactivex.Single
import retrofit2.Retrofit

class NetworkCategoryDataSource(retrofit: Retrofit, adsServerUrl: String) {


    private val categoryApi: CategoryApi = retrofit.create(CategoryApi::class.java)

    /**
     * The chain is built once, in the constructor, and getCategories returns the same Single each
     * time. The query asks for two levels only, so subcategories carry no subCategories of their
     * own.
     */
    private val categories = categoryApi.getCategories(
        adsServerUrl, GraphQLHelper.createGraphQLRequest("{categories: rktCategories { id name slug engName currency subCategories { id name slug engName currency }}}"))
            .map { response -> response.data.categories }

    fun getCategories(): Single<List<Category>> {
        return categories
    }
}
