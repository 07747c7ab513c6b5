/*
 * Joins the network source to the cache: loadContent fetches the categories and stores them before
 * it completes. The three load methods then read the cache synchronously, so callers must wait for
 * loadContent to complete before calling them.
 */
package com.oblera.android.rocket.helpcenter.content.data

import com.oblera.android.rocket.helpcenter.LibraryScope
import com.oblera.android.rocket.helpcenter.content.model.Article
import com.oblera.android.rocket.helpcenter.content.model.Category
import com.oblera.android.rocket.helpcenter.content.model.Section

import io.reactivex.Completable

import javax.inject.Inject

@LibraryScope
class HelpContentAgent @Inject constructor(
        private val networkContentDataSource: NetworkContentDataSource,
        private val cachedContentDataSource: CachedContentDataSource
) {
    fun loadContent(): Completable =
            Completable.fromSingle(
                    networkContentDataSource.fetchContentFromServer()
                            .doOnSuccess { list -> cachedContentDataSource.populate(list) }
            )

    fun loadCategories(): List<Category> =
            cachedContentDataSource.loadCategoriesMinified()

    fun loadSections(categoryId: String): List<Section> =
            cachedContentDataSource.loadSectionsMinified(categoryId)

    fun loadArticle(articleId: String): Article =
            cachedContentDataSource.loadArticle(articleId)
}
