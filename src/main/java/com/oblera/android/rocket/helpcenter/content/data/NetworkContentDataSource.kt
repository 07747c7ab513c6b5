/*
 * Fetches the help content through the API client and exposes only its category list as a Single.
 */
package com.oblera.android.rocket.helpcenter.content.data

import com.oblera.android.rocket.helpcenter.LibraryScope
import com.oblera.android.rocket.helpcenter.content.model.Category

import io.reactivex.Single

import javax.inject.Inject

@LibraryScope
class NetworkContentDataSource @Inject constructor(
        private val apiClient: ApiClient
) {
    fun fetchContentFromServer(): Single<List<Category>> =
            apiClient
                    .getContent()
                    .map { content -> content.categories }
}
