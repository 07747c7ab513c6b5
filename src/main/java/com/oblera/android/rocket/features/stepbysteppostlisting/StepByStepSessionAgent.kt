/*
 * Keeps one ad-creation session id in SharedPreferences and mirrors it in a field, so reads never
 * go back to disk.
 */
package com.oblera.android.rocket.features.stepbysteppostlisting

import android.content.SharedPreferences

import javax.inject.Inject

class StepByStepSessionAgent @Inject constructor(private val sharedPreferences: SharedPreferences) {

    // Loaded once from preferences; later reads use the cached value
    var sessionId: String = sharedPreferences.getString(KEY_AD_CREATION_SESSION_ID, "")
        set(value) {
            // apply() writes asynchronously, so the field is updated here and reads see the new
            // value before the write reaches disk.
            sharedPreferences.edit().putString(KEY_AD_CREATION_SESSION_ID, value).apply()
            field = value
        }

    /**
     * Blanks the cached value first, then drops the key, so a later agent falls back to the empty
     * default.
     */
    fun clearSession () {
        sessionId = ""
        sharedPreferences.edit().remove(KEY_AD_CREATION_SESSION_ID).apply()
    }

    companion object {
        private const val KEY_AD_CREATION_SESSION_ID: String = "KEY_AD_CREATION_SESSION_ID"
    }
}
