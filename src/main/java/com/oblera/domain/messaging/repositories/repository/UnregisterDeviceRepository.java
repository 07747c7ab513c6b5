/*
 * Unregisters a device for push by handing its data sources and two lambdas to the shared
 * MessagingRepositoryPattern, and returns one result rather than a stream. The builder gathers
 * sources through addDataSource in call order. On build it feeds that list and the required
 * pattern into the value class.
 */
package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceDTO;
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceDataSource;
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceRequest;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class UnregisterDeviceRepository {

    @NonNull
    abstract MessagingRepositoryPattern repositoryPattern();

    @NonNull
    abstract List<UnregisterDeviceDataSource> dataSources();

    public static Builder builder() {
        return new AutoValue_UnregisterDeviceRepository.Builder();
    }

    /**
     * executeSingleQuery receives the sources in builder order. It also gets a lambda that sends
     * the request to one source and one that lets a source record the returned DTO against the
     * request.
     */
    public Single<UnregisterDeviceDTO> unregisterDevice(final UnregisterDeviceRequest request) {
        return repositoryPattern().executeSingleQuery(
                dataSources(),
                source -> source.unregisterDevice(request),
                (source, dto) -> source.populateUnregistration(request, dto));
    }

    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * Collected across addDataSource calls and passed whole to the dataSources setter in
         * build. An empty list is still accepted, as nothing here checks its size.
         */
        private final List<UnregisterDeviceDataSource> dataSources = new ArrayList<>();

        public Builder addDataSource(final UnregisterDeviceDataSource dataSource) {
            dataSources.add(dataSource);
            return this;
        }

        abstract Builder dataSources(final List<UnregisterDeviceDataSource> dataSources);

        public abstract Builder repositoryPattern(final MessagingRepositoryPattern repositoryPattern);

        abstract UnregisterDeviceRepository autoBuild();

        /**
         * Set repositoryPattern before calling this, because autoBuild rejects any unset NonNull
         * property.
         */
        public UnregisterDeviceRepository build() {
            return dataSources(dataSources).autoBuild();
        }
    }
}
