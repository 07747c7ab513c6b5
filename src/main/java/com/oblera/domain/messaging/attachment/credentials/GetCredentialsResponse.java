/*
 * Gson body of the credentials request: its top-level "credentials" object maps to Credentials,
 * which stays null when that key is absent.
 */
package com.oblera.domain.messaging.attachment.credentials;

import com.google.gson.annotations.SerializedName;

public class GetCredentialsResponse {

    @SerializedName("credentials")
    private final Credentials credentials;

    public GetCredentialsResponse(Credentials credentials) {
        this.credentials = credentials;
    }

    public Credentials getCredentials() {
        return credentials;
    }
}
