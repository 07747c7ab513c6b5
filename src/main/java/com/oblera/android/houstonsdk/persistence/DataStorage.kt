package com.oblera.android.houstonsdk.persistence

import android.content.SharedPreferences

/**
 * Simple interface to store and access raw serialized data
 */
open class DataStorage(private val prefs: SharedPreferences) {

    /**
     * apply() persists asynchronously; a null value removes the stored entry instead of storing
     * it.
     */
    open fun setServerConfiguration(value: String?) = prefs.edit().putString(CONFIGS, value).apply()

    open fun getServerConfiguration(): String? = prefs.getString(CONFIGS, null)

    companion object {
        private const val CONFIGS = "CONFIGS"
    }

}
