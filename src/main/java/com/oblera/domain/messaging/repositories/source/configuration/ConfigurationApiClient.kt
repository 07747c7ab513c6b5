/*
 * Fetches a user's configuration through the REST interface and maps each response to a
 * Configuration. By default, the mapper is built with an IntegrationMapper and the system clock.
 */
package com.oblera.domain.messaging.repositories.source.configuration

import com.oblera.domain.messaging.base.time.SystemTimeProvider
import com.oblera.domain.messaging.model.Configuration
import com.oblera.domain.messaging.model.ConfigurationMapper
import com.oblera.domain.messaging.repositories.mapper.IntegrationMapper
import io.reactivex.Observable

class ConfigurationApiClient(
        private val configurationApiRest: ConfigurationApiRest,
        private val mapper: ConfigurationMapper = ConfigurationMapper(IntegrationMapper(), SystemTimeProvider())) : ConfigurationDataSource {

    /**
     * Errors from the REST call reach the subscriber unchanged.
     */
    override fun getConfiguration(userId: String): Observable<Configuration> =
            configurationApiRest.getConfiguration(userId).map(mapper)
}
