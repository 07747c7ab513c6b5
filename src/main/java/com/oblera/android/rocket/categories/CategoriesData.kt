package com.oblera.android.rocket.categories

import com.google.gson.annotations.SerializedName

/**
 * Wrapper that holds platform categories data.
 */
class CategoriesData(
    @SerializedName("categories")
    val categories: List<Category>
)
