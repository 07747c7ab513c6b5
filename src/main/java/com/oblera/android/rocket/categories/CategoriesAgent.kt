/*
 * Loads the category tree and serves it from an in-memory BehaviorSubject. When the subject holds
 * no value yet, it falls back to a network fetch and then to the local store. Every load path runs
 * the raw list through toCategoriesListAndMap, which stamps an index and parent on each node and
 * builds an id map, then publishes the result to the subject. Network results are also written to
 * the local store. Online lookups return Singles, while the offline getters skip the network and
 * block the calling thread.
 */
package com.oblera.android.rocket.categories

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class CategoriesAgent(
    networkDataSource: NetworkCategoryDataSource,
    private val localDataSource: LocalCategoryDataSource,
    private val allCategoriesOption: Category) {
    companion object {
        /**
         * Passed to retry, so a failing fetch is attempted up to four times in total before the
         * local store is tried.
         */
        private const val NETWORK_RETRIES = 3L

        /**
         * Sets index and parent category information for categories and subcategories. Also
         * returns a map of all the categories and subcategories by id.
         */
        private fun List<Category>.toCategoriesListAndMap(allCategoriesOption: Category): CategoriesListAndMap {
            val categories = this.toMutableList()
            // Sized for the top-level count plus the all-categories entry, so subcategories still
            // make it grow; a later entry with the same id, including one matching
            // allCategoriesOption, overwrites the earlier one.
            val categoriesMap = HashMap<String, Category>(this.size + 1) //All categories
            categoriesMap[allCategoriesOption.id] = allCategoriesOption

            updateCategoriesWithParents(categories, categoriesMap, null)

            return CategoriesListAndMap(categories, categoriesMap)
        }

        private fun updateCategoriesWithParents(categories: List<Category>,
                                                categoriesMap: MutableMap<String, Category>,
                                                parentCategory: Category?) {
            // Mutates the Category objects in place. For [A(subs B, C), D]: A gets index 0 and D
            // index 1 with no parent, B gets 0 and C gets 1 with parent A, and the map gains A, B,
            // C and D.
            for ((index, category) in categories.withIndex()) {
                category.index = index
                category.parentCategory = parentCategory
                categoriesMap[category.id] = category
                if (category.subCategories != null && category.subCategories.size > 0) {
                    updateCategoriesWithParents(category.subCategories, categoriesMap, category)
                }
            }
        }
    }

    /**
     * Stays cold until subscribed, so the callbacks read inMemoryCache only after construction
     * even though that field is declared below.
     */
    private val categoriesFromNetwork = networkDataSource.getCategories()
        .subscribeOn(Schedulers.io())
        .retry(NETWORK_RETRIES)
        .map { it.toCategoriesListAndMap(allCategoriesOption) }
        .doOnSuccess { inMemoryCache.onNext(it) }
        .doOnSuccess { localDataSource.saveCategories(it.categoryList) }

    private val categoriesFromCache = Single.fromCallable { localDataSource.getCategories() }
        .map { it.toCategoriesListAndMap(allCategoriesOption) }
        .doOnSuccess { inMemoryCache.onNext(it) }

    private val inMemoryCache = BehaviorSubject.create<CategoriesListAndMap>()

    /**
     * fromCallable turns the null value of a still-empty subject into an error, which drives the
     * fallback chain: memory, then network, then local store.
     */
    private val onlineRepository =
        Single.fromCallable { inMemoryCache.value }
            .onErrorResumeNext(categoriesFromNetwork)
            .onErrorResumeNext(categoriesFromCache)

    private val offlineRepository: Single<CategoriesListAndMap> =
        Single.fromCallable { inMemoryCache.value }
            .onErrorResumeNext(categoriesFromCache)

    val categories: Single<List<Category>>
        get() = onlineRepository.map { it.categoryList }

    /**
     * Blocks the caller, and blockingGet rethrows any error from the local store.
     */
    val categoriesOffline: List<Category>
        get() = offlineRepository.map { it.categoryList }.blockingGet()

    val categoriesMapOffline: Map<String, Category>
        get() = offlineRepository.map { it.categoryMap }.blockingGet()

    /**
     * A null list is ignored; otherwise the new tree replaces the in-memory value and is
     * persisted, with no network call.
     */
    fun saveCategories(categoryList: List<Category>?) {
        categoryList?.toCategoriesListAndMap(allCategoriesOption)?.apply {
            inMemoryCache.onNext(this)
            localDataSource.saveCategories(this.categoryList)
        }
    }

    fun getCategoryById(id: String): Single<Category> {
        return onlineRepository
            .map { it.categoryMap }
            .map { categoryMap -> categoryMap[id] } //Fails if no such category
    }

    fun getCategoryByIdOffline(id: String?): Category? {
        return offlineRepository
            .map { it.categoryMap }
            .map { categoryMap ->
                if (id != null && categoryMap.containsKey(id)) {
                    Some(categoryMap.get(id))
                } else {
                    None
                }
            }
            .onErrorReturn { None }
            .blockingGet()
            .orNull()
    }

    /**
     * Searches only top-level categories and their direct subcategories, in the order from
     * categoriesAndSubcategories, and returns the first slug match or null; a null slug matches a
     * category whose slug is null.
     */
    fun getCategoryBySlugOffline(slug: String?): Category? {
        return offlineRepository
            .map { it.categoryList }
            .map { categoriesAndSubcategories(it) }
            .flatMapObservable { Observable.fromIterable(it) }
            .map<Option<Category>> { Some(it) }
            .filter { it.getOrElse { null }?.slug == slug }
            .defaultIfEmpty(None)
            .onErrorReturn { None }
            .blockingFirst()
            .orNull()
    }

    /**
     * Helper method that returns a list of the given categories followed by their direct
     * subcategories
     */
    private fun categoriesAndSubcategories(categoryList: List<Category>): List<Category> {
        // For [A(subs B, C), D] this yields [A, D, B, C], and deeper levels are left out.
        var categoriesSubs: List<Category> = emptyList()
        categoriesSubs += categoryList
        for (c in categoryList) {
            if (c.hasSubCategories()) {
                val subcategories = c.subCategories
                categoriesSubs += subcategories
            }
        }
        return categoriesSubs
    }

    /**
     * Object to hold both a list of all categories (tree structure) and a map of all the
     * categories in the system.
     */
    private class CategoriesListAndMap(
        val categoryList: List<Category> = emptyList(),
        val categoryMap: Map<String, Category> = emptyMap()
    )

}
