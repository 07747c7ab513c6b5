/*
 * Supplies upload credentials, as a DTO, for one user and content type.
 */
package com.oblera.domain.messaging.attachment.credentials;

import io.reactivex.Observable;

public interface CredentialsDataSource {

    Observable<CredentialsDTO> getCredentials(String userId, String contentType);
}
