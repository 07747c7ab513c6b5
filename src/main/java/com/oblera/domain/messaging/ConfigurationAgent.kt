/*
 * Exposes the session's configuration as one shared stream, cached in a subscription pool under
 * the Configuration class name, and turns its integrations into provider lists through the update
 * action. The fresh read skips the pool and queries the repository directly with the session id.
 */
package com.oblera.domain.messaging

import com.oblera.domain.messaging.action.UpdateIntegrationProviderList
import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.model.Configuration
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.repositories.repository.ConfigurationRepository
import com.oblera.domain.messaging.utils.SubscriptionPool

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

class ConfigurationAgent(
    private val repository: ConfigurationRepository,
    private val authenticatedAgent: AuthenticatedAgent,
    private val subscriptionPool: SubscriptionPool<Configuration>,
    private val update: UpdateIntegrationProviderList
) {

    fun configuration(): Observable<Configuration> {
        val key = Configuration::class.java.name
        // Reusing the pooled stream means every caller shares one repository query. The
        // session-bound stream is created and added only when the key is absent.
        return if (subscriptionPool.contains(key)) subscriptionPool.getObservable(key)
        else subscriptionPool.add(key, authenticatedAgent.executeWithSession(Function {
            repository.getConfiguration(it.id)
        }))
    }

    fun freshConfigurationSingle(): Single<Configuration> =
        authenticatedAgent.executeSingleWithSession(Function {
            repository.getFreshConfigurationSingle(it.id)
        })

    fun integrationProviderList(): Observable<List<IntegrationProvider>> =
        configuration().map {
            update.execute(it.integrations)
        }

    /**
     * singleElement succeeds only if the mapped stream emits exactly one item. If it emits none,
     * the Maybe completes empty. A second item ends it with an error.
     */
    fun integrationProviderListMaybe(): Maybe<List<IntegrationProvider>> =
        configuration().map {
            update.execute(it.integrations)
        }.singleElement()
}
