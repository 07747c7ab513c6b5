package com.oblera.domain.messaging.repositories.source.configuration;

import com.oblera.domain.messaging.model.Configuration;

import io.reactivex.Observable;

/**
 * The populate and clear hooks do nothing by default, so a source that keeps nothing implements
 * only getConfiguration.
 */
public interface ConfigurationDataSource {

    Observable<Configuration> getConfiguration(String userId);

    default void populate(Configuration configuration) {
        // no-op
    }

    default void clear() {
        // no-op
    }
}
