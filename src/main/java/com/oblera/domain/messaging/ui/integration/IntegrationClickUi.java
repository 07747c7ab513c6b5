package com.oblera.domain.messaging.ui.integration;

import com.oblera.domain.messaging.model.IntegrationProvider;

/**
 * Opens the web flow of an integration.
 */
public interface IntegrationClickUi {

    void showIntegrationFragment(IntegrationProvider integrationProvider, String integrationName,
            String integrationFlowUrl, String integrationCallbackUrl);
}
