/*
 * Captures the generic map type so Gson keeps its lists intact.
 */
package com.oblera.android.rocket.categories

import com.google.gson.reflect.TypeToken

internal class PopularCategoriesTypeToken : TypeToken<Map<String, List<String>>>()
