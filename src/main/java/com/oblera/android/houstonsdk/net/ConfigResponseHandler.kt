/*
 * Receives the Retrofit result of a config request and routes it to the success callback or, if
 * one was given, to the error callback, logging each failure.
 */
package com.oblera.android.houstonsdk.net

import android.util.Log

import com.oblera.android.houstonsdk.HoustonException
import com.oblera.android.houstonsdk.model.ServerConfiguration

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handler for network results
 */
internal class ConfigResponseHandler(
    private val success: (ServerConfiguration) -> Unit,
    private val error: ((Throwable) -> Unit)? = null
) : Callback<ServerConfiguration> {

    /**
     * A result counts only when the status is exactly 200 and the body has non-null configs, so a
     * 204 or a body with null configs yields null.
     */
    private fun extractConfig(response: Response<ServerConfiguration>): ServerConfiguration? {
        if (!response.isSuccessful) return null

        if (response.code() != HTTP_OK) return null

        return response.body()?.takeIf { it.configs != null }
    }

    override fun onResponse(call: Call<ServerConfiguration>, response: Response<ServerConfiguration>) {
        val configuration = extractConfig(response)

        if (null != configuration) {
            success(configuration)
        }

        // Every null result is reported with its status code, for example "Server Error: 500".
        if (configuration == null) {
            val message = "Server Error: ${response.code()}"
            Log.e(TAG, message)
            error?.invoke(HoustonException(message))
        }
    }

    override fun onFailure(call: Call<ServerConfiguration>, throwable: Throwable) {
        Log.e(TAG, "Connection error", throwable)
        error?.invoke(HoustonException("Connection error", throwable))
    }

    companion object {
        const val HTTP_OK = 200
    }
}
