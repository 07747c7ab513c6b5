/*
 * Registers a device for push by handing this repository's data sources to a shared
 * MessagingRepositoryPattern along with two lambdas, one to query and one to store. The Builder
 * collects sources in the order they are added. It then passes that list and the required pattern
 * to the value class's own build step. registerDevice returns whatever stream executeQuery
 * produces from those inputs.
 */
package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceDTO;
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceDataSource;
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class RegisterDeviceRepository {

    @NonNull
    abstract MessagingRepositoryPattern repositoryPattern();

    @NonNull
    abstract List<RegisterDeviceDataSource> dataSources();

    public static Builder builder() {
        return new AutoValue_RegisterDeviceRepository.Builder();
    }

    /**
     * The first lambda asks one source to register the request. The second lets a source record a
     * returned DTO against that same request. Which sources are asked, in what order and which get
     * populated is up to executeQuery.
     */
    public Observable<RegisterDeviceDTO> registerDevice(final RegisterDeviceRequest request) {
        return repositoryPattern().executeQuery(
                dataSources(),
                source -> source.registerDevice(request),
                (source, dto) -> source.populateRegistration(request, dto));
    }

    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * Filled across dataSource calls and passed whole to the dataSources setter in build, so
         * the order of dataSource calls is the order the pattern receives.
         */
        private final List<RegisterDeviceDataSource> dataSources = new ArrayList<>();

        public Builder dataSource(final RegisterDeviceDataSource dataSource) {
            dataSources.add(dataSource);
            return this;
        }

        /**
         * repositoryPattern must be set before this call, since it is a NonNull property and
         * autoBuild rejects a missing property.
         */
        public RegisterDeviceRepository build() {
            return dataSources(dataSources).autoBuild();
        }

        abstract Builder dataSources(final List<RegisterDeviceDataSource> dataSources);

        public abstract Builder repositoryPattern(final MessagingRepositoryPattern repositoryPattern);

        abstract RegisterDeviceRepository autoBuild();
    }
}
