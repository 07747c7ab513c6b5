/*
 * Keeps the last fetched category tree in memory and answers lookups from it: categories without
 * their sections, one category's sections, and a single article searched across all sections. The
 * list stays empty until populate runs, so any lookup by id before then throws
 * NoSuchElementException.
 */
package com.oblera.android.rocket.helpcenter.content.data

import com.oblera.android.rocket.helpcenter.LibraryScope
import com.oblera.android.rocket.helpcenter.content.model.Article
import com.oblera.android.rocket.helpcenter.content.model.Category
import com.oblera.android.rocket.helpcenter.content.model.Section

import javax.inject.Inject

@LibraryScope
class CachedContentDataSource @Inject constructor() {
    private var categories: List<Category> = emptyList()

    fun populate(categoryList: List<Category>) {
        categories = categoryList
    }

    fun loadCategoriesMinified(): List<Category> =
            categories
                    .map { category -> Category(category.id, category.title, null) }

    fun loadSectionsMinified(categoryId: String): List<Section> =
            categories
                    .first { c -> c.id == categoryId }
                    .sections.orEmpty()
                    .onEach { section ->
                        section
                                .articles
                                .forEach { article -> article.answer }
                    }

    fun loadArticle(articleId: String): Article =
            categories
                    .flatMap { category -> category.sections.orEmpty() }
                    .flatMap { section -> section.articles }
                    .first { article -> article.id ==  articleId}
}
