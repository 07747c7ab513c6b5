/*
 * Builds a provider list from the configuration's integrations, in integration order. An
 * integration whose name matches a known provider yields an updated copy of that provider; one
 * with no match yields a newly generated provider.
 */
package com.oblera.domain.messaging.action

import com.oblera.domain.messaging.model.Integration
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.utils.ObjectsUtils

import java.util.ArrayList

class UpdateIntegrationProviderList
constructor(
    private val integrationProviders: List<IntegrationProvider>? = null,
    private val generator: IntegrationProviderGenerator
) {
    fun execute(configurationIntegrations: List<Integration>): List<IntegrationProvider> {
        val channels = ArrayList<IntegrationProvider>()
        configurationIntegrations.forEach { integration ->
            var found = false
            // Example: integrations [a, b] with providers [a] give [update(a), create(b)]. If
            // several providers share a name, each adds an updated entry. When
            // integrationProviders is null, every integration is created fresh.
            integrationProviders?.forEach { provider ->
                if (ObjectsUtils.areEquals(provider.name(), integration.name)) {
                    channels.add(generator.updateIntegrationProvider(provider, integration))
                    found = true
                }
            }
            if (!found) {
                channels.add(generator.createIntegrationProvider(integration))
            }
        }
        return channels
    }
}
