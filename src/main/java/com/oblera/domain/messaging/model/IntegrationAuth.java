/*
 * Immutable AutoValue holder for the URL that starts an integration's flow, read back through
 * getFlowUrl.
 */
package com.oblera.domain.messaging.model;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class IntegrationAuth {

    public static IntegrationAuth create(String url) {
        return new AutoValue_IntegrationAuth(url);
    }

    @NonNull
    public abstract String getFlowUrl();
}
