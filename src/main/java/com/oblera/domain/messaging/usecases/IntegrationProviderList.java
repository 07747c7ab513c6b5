/*
 * Exposes the configuration agent's integration provider list in two reactive shapes, an
 * Observable stream and a Maybe, each passed through from the agent unchanged.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ConfigurationAgent;
import com.oblera.domain.messaging.model.IntegrationProvider;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * The integrations of the configuration as providers the UI can show.
 */
public class IntegrationProviderList {

    @NonNull
    private final ConfigurationAgent configurationAgent;

    public IntegrationProviderList(@NonNull ConfigurationAgent configurationAgent) {
        this.configurationAgent = configurationAgent;
    }

    public Observable<List<IntegrationProvider>> execute() {
        return configurationAgent.integrationProviderList();
    }

    /**
     * Gives the same list as execute, but as a Maybe, for callers that want at most one value or
     * none.
     */
    public Maybe<List<IntegrationProvider>> executeMaybe() {
        return configurationAgent.integrationProviderListMaybe();
    }
}
