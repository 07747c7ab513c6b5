package com.oblera.domain.messaging.ui.actions;

/**
 * Entry point for the actions of third-party integrations; the SDK only hands it out.
 */
public class IntegrationActions {

    public static IntegrationActions create() {
        return new IntegrationActions();
    }
}
