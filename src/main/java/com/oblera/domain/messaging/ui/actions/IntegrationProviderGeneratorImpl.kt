/*
 * Builds MessagingIntegrationProvider instances from Integration data, looking up a local icon id
 * by provider name through GetIconForIntegration; that id is null when no icon entry matches.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.action.IntegrationProviderGenerator
import com.oblera.domain.messaging.model.Integration
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.ui.attachmentprovider.MessagingIntegrationProvider

class IntegrationProviderGeneratorImpl(private val getIconForIntegration: GetIconForIntegration) : IntegrationProviderGenerator {
    /**
     * Keeps the existing provider's name, display name and fragment, taking only the icon URL and
     * isHtml flag from the integration.
     */
    override fun updateIntegrationProvider(integrationProvider: IntegrationProvider, integration: Integration): IntegrationProvider {
        return MessagingIntegrationProvider(
                integration.iconUrl,
                getIconForIntegration.execute(integrationProvider.name()),
                integrationProvider.name(),
                integrationProvider.displayName(),
                integration.isHtml,
                integrationProvider.provideIntegrationFragment())
    }

    /**
     * Takes every field from the integration and uses the five-argument form with no fragment
     * passed.
     */
    override fun createIntegrationProvider(integration: Integration): IntegrationProvider {
        return MessagingIntegrationProvider(
                integration.iconUrl,
                getIconForIntegration.execute(integration.name),
                integration.name,
                integration.displayName(),
                integration.isHtml)
    }
}
