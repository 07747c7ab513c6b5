/*
 * Turns a ServerConfiguration into a JSON string with Gson and hands it to DataStorage for saving.
 * On load, it parses the stored string back into a ServerConfiguration.
 */
package com.oblera.android.houstonsdk.persistence

import android.util.Log
import com.google.gson.Gson
import com.oblera.android.houstonsdk.model.ServerConfiguration

/**
 * A basic implementation of the LocalDataSource interface
 */
open class LocalDataSourceImpl(private val dataStorage: DataStorage) : LocalDataSource {

    private val gson = Gson()

    override fun save(serverConfiguration: ServerConfiguration) {
        Log.d("HoustonSDK", "Saving ${serverConfiguration.configs?.size} configs")
        dataStorage.setServerConfiguration(gson.toJson(serverConfiguration))
    }

    override fun load(): ServerConfiguration? {
        val configs = dataStorage.getServerConfiguration()

        // When nothing has been stored, the let block is skipped and load returns null.
        configs?.let {
            Log.d("HoustonSDK", "Loaded configs $configs")
            return gson.fromJson(configs, ServerConfiguration::class.java)
        }

        return null
    }

}
