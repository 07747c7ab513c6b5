/*
 * Stores the category tree in SharedPreferences as one JSON array string. saveCategories rebuilds
 * the whole array from Category objects and replaces the stored value. getCategories parses it
 * back recursively. Only two levels are written, but reading accepts any depth.
 */
package com.oblera.android.rocket.categories

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class LocalCategoryDataSource(private val sharedPreferences: SharedPreferences) {

    companion object {
        val KEY_CATEGORIES_LIST = "categories_list"
    }

    /**
     * A missing key gives an empty list. A stored value that is not a JSON array makes asJsonArray
     * throw. Otherwise each element is converted through getCategoryFrom, in stored order.
     */
    fun getCategories(): List<Category> {

        val categoriesAsString = sharedPreferences.getString(KEY_CATEGORIES_LIST, null)

        categoriesAsString?.let {
            val gson = JsonParser()
            val categoriesJsonArray = gson.parse(categoriesAsString).asJsonArray
            val categories = categoriesJsonArray.map { categoryJson ->
                getCategoryFrom(categoryJson)
            }.toList()

            return categories
        }

        return emptyList()
    }

    /**
     * Each field is optional: a missing field reads back as null, except index, which falls back
     * to 0.
     */
    private fun getCategoryFrom(categoryJson: JsonElement): Category {
        val categoryDataJson = categoryJson.asJsonObject

        val id = categoryDataJson.get("id")?.asString
        val name = categoryDataJson.get("name")?.asString
        val engName = categoryDataJson.get("engName")?.asString
        val slug = categoryDataJson.get("slug")?.asString
        val index = categoryDataJson.get("index")?.asInt ?: 0
        val currency = categoryDataJson.get("currency")?.asString

        // This recursion keeps null and empty apart. A saved empty list is stored as [] and reads
        // back as an empty list. A category stored without the field gets null.
        val subCategories = categoryDataJson.get("subCategories")?.asJsonArray?.map { getCategoryFrom(it) }?.toList()

        return Category(id, name, engName, slug, index, currency, subCategories)
    }

    /**
     * Each call overwrites the whole stored list rather than merging. apply() updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    fun saveCategories(categoriesToSave: List<Category>) {
        val categoriesJsonArray = JsonArray()

        categoriesToSave.forEach {
            val categoryJson = JsonObject()
            addCommonCategoryFieldsToJsonObj(it, categoryJson)

            val subCategoriesJson = JsonArray()
            // Only two levels are written. Subcategories, and a category whose list is null, get no
            // subCategories field, so they read back with null subcategories.
            it.subCategories?.forEach { subCategory ->
                val subCategoryJson = JsonObject()
                addCommonCategoryFieldsToJsonObj(subCategory, subCategoryJson)

                subCategoriesJson.add(subCategoryJson)
            }

            // Writing the field only for non-null lists is what lets getCategoryFrom tell null
            // from empty.
            if (it.subCategories != null) categoryJson.add("subCategories", subCategoriesJson)

            categoriesJsonArray.add(categoryJson)
        }

        // The JsonArray tree is serialized to a single string, which getCategories later parses
        // back with JsonParser.
        val finalCategoriesJson = Gson().toJson(categoriesJsonArray)
        sharedPreferences.edit().putString(KEY_CATEGORIES_LIST, finalCategoriesJson).apply()
    }

    /**
     * These six fields are shared by both levels. The caller adds subCategories separately.
     */
    private fun addCommonCategoryFieldsToJsonObj(c: Category, o: JsonObject) {
        o.addProperty("id", c.id)
        o.addProperty("name", c.name)
        o.addProperty("engName", c.engName)
        o.addProperty("slug", c.slug)
        o.addProperty("index", c.index)
        o.addProperty("currency", c.currency)
    }

}
