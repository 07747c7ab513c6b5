/*
 * Persists a map from a category id to an ordered list of category ids as one JSON string in
 * SharedPreferences, and reads it back.
 */
package com.oblera.android.rocket.categories

import android.content.SharedPreferences
import com.google.gson.Gson

internal data class LocalPopularCategoryDataSource(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) {
    /**
     * The "{}" default makes a never-saved store read as an empty map. The type token keeps the
     * generic element types for Gson.
     */
    fun getPopularCategories(): Map<String, List<String>> =
        gson.fromJson<Map<String, List<String>>>(
            sharedPreferences.getString(POPULAR_CATEGORIES_KEY, "{}"), PopularCategoriesTypeToken().type)

    fun setPopularCategories(map: Map<String, List<String>>)  =
        sharedPreferences.edit().putString(POPULAR_CATEGORIES_KEY, gson.toJson(map)).apply()

    companion object {
        private const val POPULAR_CATEGORIES_KEY = "POPULAR_CATEGORIES_KEY"
    }
}
