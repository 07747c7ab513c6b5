/*
 * Converts a GetCredentialsResponse into a CredentialsDTO as an RxJava Function. It first checks
 * that the response, its credentials and the credentials detail map are not null, throwing
 * IllegalStateException for the first one that is null. It then copies the fields into the DTO.
 */
package com.oblera.domain.messaging.attachment.credentials;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class CredentialsDTOMapper implements Function<GetCredentialsResponse, CredentialsDTO> {

    @Override
    public CredentialsDTO apply(GetCredentialsResponse getCredentialsResponse) {

        checkParameters(getCredentialsResponse);

        // The detail map is copied into a new HashMap, so the DTO does not hold the response's own
        // map instance.
        Map<String, String> credentialsDetails = new HashMap<>(getCredentialsResponse.getCredentials().getCredentialsDetail());
        String uploadUrl = getCredentialsResponse.getCredentials().getUploadUrl();
        String objectPath = getCredentialsResponse.getCredentials().getObjectPath();
        String uuid = getCredentialsResponse.getCredentials().getUuid();

        // The content type is passed first and the uuid second, matching the CredentialsDTO
        // constructor order.
        return new CredentialsDTO(getCredentialsResponse.getCredentials().getObjectContentType(), uuid, uploadUrl, objectPath, credentialsDetails);
    }

    private void checkParameters(GetCredentialsResponse getCredentialsResponse) {
        // The checks run in this order so that each one can safely dereference the level confirmed
        // before it: the response, then its credentials, then the detail map.
        checkResponse(getCredentialsResponse);
        checkCredentials(getCredentialsResponse.getCredentials());
        checkCredentialsDetails(getCredentialsResponse.getCredentials().getCredentialsDetail());
    }

    private void checkCredentialsDetails(Map<String, String> credentialsDetail) {
        if (credentialsDetail == null) {
            throw new IllegalStateException("credentialsDetail cannot be null to be mapped");
        }
    }

    private void checkCredentials(Credentials credentials) {
        if (credentials == null) {
            throw new IllegalStateException("credentials cannot be null to be mapped");
        }
    }

    private void checkResponse(GetCredentialsResponse getCredentialsResponse) {
        if (getCredentialsResponse == null) {
            throw new IllegalStateException("getCredentialsResponse cannot be null to be mapped");
        }
    }

}
