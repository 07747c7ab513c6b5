package com.oblera.domain.messaging.actions;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ConfigurationAgent;
import com.oblera.domain.messaging.model.Configuration;

import io.reactivex.Observable;

/**
 * The messaging configuration of the logged user, shared by every caller while it is cached.
 */
public class GetConfiguration {

    @NonNull
    private final ConfigurationAgent configurationAgent;

    public GetConfiguration(@NonNull ConfigurationAgent configurationAgent) {
        this.configurationAgent = configurationAgent;
    }

    public Observable<Configuration> execute() {
        return configurationAgent.configuration();
    }
}
