/*
 * Declares the single integration auth endpoint. Retrofit puts the first argument into {userId}
 * and serializes the request object as the POST body.
 */
package com.oblera.domain.messaging.repositories.source.integration;

import com.oblera.domain.messaging.repositories.model.api.IntegrationAuthApiResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IntegrationAuthApiRest {

    /**
     * Must equal the {userId} placeholder in the path, or Retrofit rejects the method.
     */
    String USER_ID = "userId";

    @POST("api/hal/{userId}/thirdpartyintegrations/auth")
    Observable<IntegrationAuthApiResult> getIntegrationFlowUrl(@Path(USER_ID) String userId,
                                                               @Body GetIntegrationAuthTokenRequest authCallback);
}
