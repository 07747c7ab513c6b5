/*
 * Connects the credentials REST endpoint to the CredentialsDataSource contract. getCredentials
 * passes the user id and content type to the stored CredentialsApiRest and maps each response to a
 * CredentialsDTO.
 */
package com.oblera.domain.messaging.attachment.credentials;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

import io.reactivex.Observable;

/**
 * Fetches upload credentials over REST for a given user id and content type.
 */
@AutoValue
public abstract class ApiClientCredentialsDataSource implements CredentialsDataSource {

    public static ApiClientCredentialsDataSource create(CredentialsApiRest credentialsApiRest) {
        return new AutoValue_ApiClientCredentialsDataSource(credentialsApiRest);
    }

    @Override
    public Observable<CredentialsDTO> getCredentials(String userId, String contentType) {
        // Exceptions thrown by CredentialsDTOMapper, such as the one for a null credentials block,
        // reach subscribers through onError because they happen inside map.
        return credentialsApiRest()
                .getCredentials(userId, contentType)
                .map(new CredentialsDTOMapper());
    }

    @NonNull
    abstract CredentialsApiRest credentialsApiRest();
}
