/*
 * Serves popular-category lists from an in-memory BehaviorSubject, falling back to
 * SharedPreferences. The first read loads the stored map and seeds the subject, so later reads
 * stay in memory. Saving updates memory and storage together.
 */
package com.oblera.android.rocket.categories

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

internal data class PopularCategoriesAgent(private val localDataSource: LocalPopularCategoryDataSource) {
    private val inMemoryCache: BehaviorSubject<Map<String, List<String>>> = BehaviorSubject.create()
    private val categoriesFromCache = Single
        .fromCallable { localDataSource.getPopularCategories() }
        .doOnSuccess { inMemoryCache.onNext(it) }
    // An empty in-memory cache makes the callable fail, so the stored categories are loaded instead
    private val offlineRepository = Single
        .fromCallable{ inMemoryCache.value }
        .onErrorResumeNext(categoriesFromCache)

    /**
     * blockingGet blocks the calling thread; only a first read reaches SharedPreferences.
     */
    fun getCategories(): Map<String, List<String>>? = offlineRepository.blockingGet()

    /**
     * The cache is set first, so reads right after saving see the new map.
     */
    fun savePopularCategories(popularCategories: Map<String, List<String>>) {
        inMemoryCache.onNext(popularCategories)
        localDataSource.setPopularCategories(popularCategories)
    }
    /**
     * For example, with {"h": ["a","b"]}, ("b","h") gives 1. An unknown host, or an id absent from
     * the list, gives -1.
     */
    fun getPopularityIndexInCategory(categoryId: String, hostCategoryId: String): Int =
        getCategories()?.get(hostCategoryId)?.indexOf(categoryId) ?: NO_CATEGORY_FOUND_POSITION

    companion object {
        const val NO_CATEGORY_FOUND_POSITION = -1
    }
}
