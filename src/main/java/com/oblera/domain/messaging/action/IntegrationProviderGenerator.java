package com.oblera.domain.messaging.action;

import com.oblera.domain.messaging.model.Integration;
import com.oblera.domain.messaging.model.IntegrationProvider;

/**
 * Turns the integrations of the configuration into providers the UI can show.
 */
public interface IntegrationProviderGenerator {

    IntegrationProvider updateIntegrationProvider(IntegrationProvider integrationProvider, Integration integration);

    IntegrationProvider createIntegrationProvider(Integration integration);
}
