/*
 * Converts an IntegrationApiResult into an Integration as an RxJava Function, so it can be used
 * directly in operators such as map.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.model.Integration
import com.oblera.domain.messaging.repositories.model.api.IntegrationApiResult
import io.reactivex.functions.Function

class IntegrationMapper : Function<IntegrationApiResult, Integration> {
    override fun apply(integrationApiResult: IntegrationApiResult): Integration {
        // A null displayName becomes an empty string, while iconUrl, isHtml and name are passed
        // through as they are.
        return Integration.create(integrationApiResult.displayName ?: "", integrationApiResult.iconUrl,
                integrationApiResult.isHtml, integrationApiResult.name)
    }

}
