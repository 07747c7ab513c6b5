/*
 * Wires Gson, OkHttp and Retrofit together into a NetworkDataSource for the configured server.
 * create registers the Config deserializer, derives the base URL from the settings, builds the
 * client through createRestAdapter and hands the resulting HoustonAPI to NetworkDataSourceImpl.
 */
package com.oblera.android.houstonsdk.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.oblera.android.houstonsdk.HoustonSDKSettings
import com.oblera.android.houstonsdk.model.Config

import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the network data source backed by Retrofit with an HTTP cache.
 */
internal object NetworkDataSourceFactory {

    /**
     * Applied separately to the connect, write and read timeouts.
     */
    private const val TIMEOUT_SECONDS = 3
    /**
     * This is 10 * 1024 * 1024 bytes, or 10 MiB, for the disk response cache.
     */
    private const val CACHE_SIZE = 10 * 1024 * 1024.toLong()
    private const val CACHE_NAME = "houston-http-cache"
    private const val HOUSTON_API_PATH = "houston"
    private const val API_VERSION = "v1"

    @JvmStatic
    fun create(houstonSDKSettings: HoustonSDKSettings, cacheDir: File): NetworkDataSource {
        val gson = GsonBuilder().registerTypeAdapter(Config::class.java, ConfigJsonDeserializer()).create()

        val apiBaseUrl = URI("${houstonSDKSettings.url}/$API_VERSION/$HOUSTON_API_PATH/").normalize().toASCIIString()

        val houstonAPI = createRestAdapter(apiBaseUrl, gson, cacheDir).create(HoustonAPI::class.java)
        return NetworkDataSourceImpl(houstonSDKSettings, houstonAPI)
    }

    private fun createRestAdapter(baseUrl: String, gson: Gson, cacheDir: File): Retrofit {

        val cache = Cache(File(cacheDir, CACHE_NAME), CACHE_SIZE)

        val client = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .cache(cache)

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client.build())
            .build()
    }
}
