package com.oblera.domain.messaging.ui.actions

/**
 * The URL the integration web flow navigates to when it is finished.
 */
fun prefixIntegrationCallbackUrl(integrationName: String): String =
        GenerateIntegrationCallbackUrl.INTEGRATION_CALLBACK_VALUE + integrationName
