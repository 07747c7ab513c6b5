package com.oblera.domain.messaging;

import com.oblera.domain.messaging.model.IntegrationAuth;

import io.reactivex.functions.Function;

/**
 * The UI only needs the URL that starts the integration flow.
 */
public class DisplayIntegrationAuthMapper implements Function<IntegrationAuth, String> {

    public static DisplayIntegrationAuthMapper create() {
        return new DisplayIntegrationAuthMapper();
    }

    @Override
    public String apply(IntegrationAuth integrationAuth) {
        return integrationAuth.getFlowUrl();
    }
}
