/*
 * Looks up upload credentials for a user and content type by running one query across an ordered
 * list of data sources through the shared MessagingRepositoryPattern. It is assembled with its
 * Builder: sources are appended with addDataSource, the pattern is set, and build passes the
 * collected list to the AutoValue build step.
 */
package com.oblera.domain.messaging.attachment;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.attachment.credentials.CredentialsDataSource;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class CredentialsRepository {

    @NonNull
    abstract MessagingRepositoryPattern repositoryPattern();

    @NonNull
    abstract List<CredentialsDataSource> dataSources();

    public static Builder builder() {
        return new AutoValue_CredentialsRepository.Builder();
    }

    public Single<CredentialsDTO> getCredentials(String userId, String contentType) {
        // Each source is asked with the same userId and contentType; the two-argument callback
        // passed last is ObjectsUtils.noOp.
        return repositoryPattern().executeSingleQuery(
            dataSources(),
            dataSource -> dataSource.getCredentials(userId, contentType),
            (a, b) -> ObjectsUtils.noOp(a, b)
        );
    }

    @AutoValue.Builder
    public abstract static class Builder {

        @NonNull
        private final List<CredentialsDataSource> dataSources = new ArrayList<>();

        abstract Builder dataSources(List<CredentialsDataSource> dataSources);

        public abstract Builder repositoryPattern(MessagingRepositoryPattern repositoryPattern);

        public Builder addDataSource(CredentialsDataSource source) {
            // A null source fails here with IllegalArgumentException, earlier than the
            // NullPointerException the AutoValue setter raises for a null list.
            if (source == null) {
                throw new IllegalArgumentException("DataSource cannot be null");
            }
            dataSources.add(source);
            return this;
        }

        abstract CredentialsRepository autoBuild();

        public CredentialsRepository build() {
            return dataSources(dataSources).autoBuild();
        }
    }
}
