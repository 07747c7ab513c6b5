package com.oblera.android.rocket.houston

object PopularCategoriesHelper {
    private const val EMPTY_STRING = ""

    /**
     * Function to rename a key valued with empty string
     * to the categories name "ALL_CATEGORIES"
     */
    @JvmStatic
    fun renameAllCategoriesKey(categories: MutableMap<String, List<String>>): Map<String, List<String>> {
        // Changes the passed map in place and overwrites any existing ALL_CATEGORIES entry; the
        // returned map is a separate copy.
        if (categories.containsKey(EMPTY_STRING)) {
            categories["ALL_CATEGORIES"] = categories[EMPTY_STRING] ?: emptyList()
            categories.remove(EMPTY_STRING)
        }

        return categories.toMap()
    }
}
