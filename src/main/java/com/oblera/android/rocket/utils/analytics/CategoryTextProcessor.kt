/*
 * Builds a display label for a category from its offline record, prefixed with the parent's
 * English name.
 */
package com.oblera.android.rocket.utils.analytics

import com.oblera.android.rocket.categories.CategoriesAgent
import kotlin.jvm.JvmStatic

object CategoryTextProcessor {

    @JvmStatic
    fun createFullNameCategory(categoryId: String?, categoriesAgent: CategoriesAgent): String {
        val category = categoriesAgent.getCategoryByIdOffline(categoryId)
        val builder = StringBuilder()
        // For example, parent Vehicles and child Cars give "Vehicles > Cars", and an unknown id
        // gives an empty string.
        if (category?.parentCategory != null) {
            val parentCategory = category.parentCategory
            builder.append(parentCategory.engName)
                .append(" > ")
        }
        builder.append(category?.engName ?: "")

        return builder.toString()
    }
}
