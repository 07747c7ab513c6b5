/*
 * Uploads a local file with given credentials by running the upload across the configured
 * UploadFileDataSource list through the MessagingRepositoryPattern, returning one UploadFileDTO.
 * Instances are built with the Builder, which gathers sources in call order in its own list and
 * hands that list over on build.
 */
package com.oblera.domain.messaging.attachment;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;
import com.oblera.domain.messaging.attachment.upload.UploadFileDTO;
import com.oblera.domain.messaging.attachment.upload.UploadFileDataSource;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class UploadFileRepository {

    @NonNull
    abstract MessagingRepositoryPattern repositoryPattern();

    @NonNull
    abstract List<UploadFileDataSource> dataSources();

    public static Builder builder() {
        return new AutoValue_UploadFileRepository.Builder();
    }

    public Single<UploadFileDTO> uploadFile(final CredentialsDTO credentials, final File file) {
        return repositoryPattern().executeSingleQuery(
            dataSources(),
            dataSource -> dataSource.uploadFile(credentials, file),
            (a, b) -> ObjectsUtils.noOp(a, b)
        );
    }

    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * Starts empty, so a build with no dataSource calls still passes autoBuild's presence
         * check, which only tests for null.
         */
        private final List<UploadFileDataSource> dataSources = new ArrayList<>();

        abstract Builder dataSources(List<UploadFileDataSource> dataSources);

        public abstract Builder repositoryPattern(MessagingRepositoryPattern repositoryPattern);

        public Builder dataSource(UploadFileDataSource source) {
            // The source is checked before it is added, so this method never puts a null entry in
            // the list.
            dataSources.add(ObjectsUtils.requireNonNull(source, "DataSource cannot be null"));
            return this;
        }

        abstract UploadFileRepository autoBuild();

        public UploadFileRepository build() {
            return dataSources(dataSources).autoBuild();
        }
    }
}
