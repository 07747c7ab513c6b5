/*
 * Adapts the Retrofit interface to the data-source contract: each IntegrationAuthApiResult from
 * the POST is turned into an IntegrationAuthDTO by the injected mapper. AutoValue generates the
 * concrete subclass that holds both collaborators.
 */
package com.oblera.domain.messaging.repositories.source.integration;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.repositories.mapper.IntegrationAuthDTOMapper;
import com.oblera.domain.messaging.repositories.model.dto.IntegrationAuthDTO;

import io.reactivex.Observable;

@AutoValue
public abstract class IntegrationAuthApiClient implements IntegrationAuthDataSource {

    public abstract IntegrationAuthApiRest getIntegrationAuthApiRest();
    public abstract IntegrationAuthDTOMapper getIntegrationAuthDTOMapper();

    /**
     * The AutoValue-generated constructor throws NullPointerException if either argument is null,
     * because neither property is marked nullable.
     */
    public static IntegrationAuthApiClient create(@NonNull IntegrationAuthApiRest integrationAuthApiRest,
                                                  @NonNull IntegrationAuthDTOMapper integrationAuthDTOMapper) {
        return new AutoValue_IntegrationAuthApiClient(integrationAuthApiRest, integrationAuthDTOMapper);
    }

    @Override
    public Observable<IntegrationAuthDTO> getIntegrationFlowUrl(String token, GetIntegrationAuthTokenRequest authCallback) {
        // The token fills the userId path segment of the URL. map runs the mapper on each emitted
        // result, and any error from the call reaches the subscriber unmapped.
        return getIntegrationAuthApiRest()
                .getIntegrationFlowUrl(token, authCallback)
                .map(getIntegrationAuthDTOMapper());
    }
}
