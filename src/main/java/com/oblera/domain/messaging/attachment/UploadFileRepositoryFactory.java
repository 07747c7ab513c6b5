/*
 * Builds an UploadFileRepository for a given base URL. It rejects an empty URL, creates a REST
 * client for UploadFileApiRest on a default OkHttpClient, wraps that client in an
 * ApiClientUploadFileDataSource and pairs it with the repository pattern stored in the factory.
 * Each build call creates a new client and a new repository, so the stored pattern is the only
 * thing shared between calls.
 */
package com.oblera.domain.messaging.attachment;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.attachment.upload.ApiClientUploadFileDataSource;
import com.oblera.domain.messaging.attachment.upload.UploadFileApiRest;
import com.oblera.domain.messaging.base.MessagingRepositoryPattern;
import com.oblera.domain.messaging.base.api.RestBuilder;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import okhttp3.OkHttpClient;

@AutoValue
public abstract class UploadFileRepositoryFactory implements UploadFileFactory {

    public static UploadFileRepositoryFactory create(@NonNull MessagingRepositoryPattern repositoryPattern) {
        return new AutoValue_UploadFileRepositoryFactory(repositoryPattern);
    }

    @NonNull
    abstract MessagingRepositoryPattern repositoryPattern();

    @Override
    public UploadFileRepository build(String pathUrl) {
        // The URL is checked before any client is created, and the exception message includes the
        // rejected value.
        if (ObjectsUtils.isEmpty(pathUrl)) {
            throw new IllegalArgumentException("UploadFileRepositoryFactory requires a not null pathUrl: " + pathUrl);
        }
        // This anonymous subclass supplies an OkHttpClient built with default settings and no
        // added interceptors.
        final RestBuilder restBuilder = new RestBuilder(pathUrl) {
            @Override
            protected OkHttpClient provideOkHttpClient() {
                return new OkHttpClient.Builder().build();
            }
        };
        return UploadFileRepository
                .builder()
                .dataSource(
                        new ApiClientUploadFileDataSource(
                                restBuilder.build(UploadFileApiRest.class)
                        )
                )
                .repositoryPattern(repositoryPattern())
                .build();
    }

}
