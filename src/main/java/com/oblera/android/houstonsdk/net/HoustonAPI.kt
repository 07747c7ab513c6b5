/*
 * Declares the single GET request that fetches an application's configs as a ServerConfiguration.
 */
package com.oblera.android.houstonsdk.net

import com.oblera.android.houstonsdk.model.ServerConfiguration

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Houston interface definition
 */
internal interface HoustonAPI {
    /**
     * The path is relative to the base URL, so it resolves under v1/houston/, and Retrofit leaves
     * null query parameters out of the URL.
     */
    @GET("configs/{application}")
    fun getConfigs(
        @Path("application") application: String,
        @Query("tenant") tenant: String? = null,
        @Query("version") version: String? = null,
        @Query("jwe") jwe: String? = null,
        @Query("deviceId") deviceId: String? = null,
        @Query("userId") userId: String? = null
    ): Call<ServerConfiguration>
}
