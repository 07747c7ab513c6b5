package com.oblera.android.houstonsdk.persistence

import com.oblera.android.houstonsdk.model.ServerConfiguration

/**
 * Simple interface to store and access the object instances of data
 */
interface LocalDataSource {
    fun save(serverConfiguration: ServerConfiguration)

    /**
     * Returns null when no configuration is available.
     */
    fun load(): ServerConfiguration?
}
