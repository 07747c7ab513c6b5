/*
 * Holds the Configuration and AuthClient used by the flow steps that extend it. When no AuthClient
 * is passed, a new one is built from the configuration; the nullable parameter lets another client
 * be supplied instead.
 */
package com.oblera.login.flow.segment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.login.internal.network.AuthClient;
import com.oblera.login.flow.model.Configuration;

class FlowSegment {

    private final Configuration configuration;
    private final AuthClient authClient;

    protected FlowSegment(@NonNull Configuration configuration, @Nullable AuthClient authClient) {
        this.configuration = configuration;
        this.authClient = authClient == null ? new AuthClient(configuration) : authClient;
    }

    protected Configuration getConfiguration() {
        return configuration;
    }

    protected AuthClient getAuthClient() {
        return authClient;
    }
}
