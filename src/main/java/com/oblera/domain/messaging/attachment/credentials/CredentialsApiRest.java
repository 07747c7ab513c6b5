package com.oblera.domain.messaging.attachment.credentials;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Upload credentials for one file of the given content type.
 */
public interface CredentialsApiRest {

    @GET("api/hal/{userId}/attachments/credentials")
    Observable<GetCredentialsResponse> getCredentials(@Path("userId") String userId,
                                                      @Query("contentType") String contentType);
}
