package com.oblera.android.houstonsdk.persistence

import android.app.Application
import android.content.Context

/**
 * Builds the local data source; each application name gets its own preferences file.
 */
internal object LocalDataSourceFactory {

    private const val PREFERENCES_PREFIX = "houston-"

    fun create(application: Application, applicationName: String): LocalDataSource =
        LocalDataSourceImpl(DataStorage(application.getSharedPreferences(PREFERENCES_PREFIX + applicationName, Context.MODE_PRIVATE)))
}
