/*
 * Keeps at most one Configuration in memory and ignores userId. populate replaces the stored
 * configuration and clear drops it, while getConfiguration emits it once or completes empty when
 * none is stored.
 */
package com.oblera.domain.messaging.repositories.source.configuration

import com.oblera.domain.messaging.model.Configuration
import io.reactivex.Observable

class MemCacheConfigurationDataSource : ConfigurationDataSource {

    private var configuration: Configuration? = null

    override fun getConfiguration(userId: String): Observable<Configuration> =
            configuration?.let { Observable.just(it) } ?: Observable.empty()

    override fun populate(configuration: Configuration) {
        this.configuration = configuration
    }

    override fun clear() {
        configuration = null
    }

}
