package com.oblera.domain.messaging.ui.integration;

import android.support.annotation.Nullable;

import java.util.Map;

/**
 * Lets the host app sign the URL of an integration web flow and add headers to its request.
 */
public interface IntegrationRequestAuthorizer {

    String authorizeRequest(String url);

    @Nullable
    Map<String, String> additionalHttpHeaders();
}
