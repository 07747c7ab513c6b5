/*
 * Maps integration ids to request authorizers, with one default used for any id that has no entry.
 */
package com.oblera.domain.messaging.ui.integration;

import java.util.HashMap;
import java.util.Map;

public class IntegrationRequestAuthorizerProvider {

    private IntegrationRequestAuthorizer defaultIntegrationRequestAuthorizer;

    private Map<String, IntegrationRequestAuthorizer> integrationsRequestAuthorizers = new HashMap<>();

    public static IntegrationRequestAuthorizerProvider create() {
        return new IntegrationRequestAuthorizerProvider();
    }

    public IntegrationRequestAuthorizer getRequestAuthorizer(String integrationId) {
        // Returns the default when the id has no entry or maps to null; the default itself is null
        // until setDefaultIntegrationRequestAuthorizer is called.
        return integrationsRequestAuthorizers.get(integrationId) != null ?
                integrationsRequestAuthorizers.get(integrationId) : defaultIntegrationRequestAuthorizer;
    }

    public void addIntegrationRequestAuthorizer(String integrationId, IntegrationRequestAuthorizer authorizer) {
        // A second call with the same id replaces the earlier authorizer.
        integrationsRequestAuthorizers.put(integrationId, authorizer);
    }

    public void setDefaultIntegrationRequestAuthorizer(IntegrationRequestAuthorizer defaultIntegrationRequestAuthorizer) {
        this.defaultIntegrationRequestAuthorizer = defaultIntegrationRequestAuthorizer;
    }
}
