/*
 * Turns a ConfigurationApiResult into a Configuration as an RxJava Function. It collects MIME
 * types from the image and document entries, maps each integration through IntegrationMapper, and
 * stamps the result with the TimeProvider's time. Null entries are skipped throughout.
 */
package com.oblera.domain.messaging.model

import com.oblera.domain.messaging.base.time.TimeProvider
import com.oblera.domain.messaging.repositories.mapper.IntegrationMapper
import com.oblera.domain.messaging.repositories.model.api.ConfigurationApiResult
import com.oblera.domain.messaging.utils.ObjectsUtils

import io.reactivex.functions.Function

class ConfigurationMapper(private val integrationMapper: IntegrationMapper = IntegrationMapper(),
                          private val timeProvider: TimeProvider) : Function<ConfigurationApiResult, Configuration> {

    override fun apply(configurationApiResult: ConfigurationApiResult): Configuration {
        val mimeTypes = ArrayList<String>()
        val extensions = ArrayList<String>()
        val integrations = ArrayList<Integration>()

        val imageServiceConfiguration = configurationApiResult.imageServiceConfiguration
        if (imageServiceConfiguration != null) {
            // Image and document MIME types go into one shared list; a null entry or a null
            // mimeType is skipped.
            imageServiceConfiguration.images?.forEach { it?.mimeType?.let { value -> mimeTypes.add(value) } }
            imageServiceConfiguration.documents?.forEach { it?.mimeType?.let { value -> mimeTypes.add(value) } }
        }

        configurationApiResult.integrationApiResultList?.forEach{ it?.let { value -> integrations.add(integrationMapper.apply(value)) } }

        return Configuration(mimeTypes,
                extensions,
                integrations,
                timeProvider.time,
                configurationApiResult.imageServiceConfiguration?.let { ObjectsUtils.isNonNull(it.images) } ?: false,
                configurationApiResult.imageServiceConfiguration?.let { ObjectsUtils.isNonNull(it.documents) } ?: false)
    }
}
