package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.repositories.model.dto.IntegrationAuthDTO;
import com.oblera.domain.messaging.repositories.source.integration.GetIntegrationAuthTokenRequest;
import com.oblera.domain.messaging.repositories.source.integration.IntegrationAuthDataSource;

import io.reactivex.Observable;

public class IntegrationAuthRepository {

    @NonNull
    private final IntegrationAuthDataSource integrationAuthDataSource;

    private IntegrationAuthRepository(@NonNull IntegrationAuthDataSource integrationAuthDataSource) {
        this.integrationAuthDataSource = integrationAuthDataSource;
    }

    public static IntegrationAuthRepository create(@NonNull IntegrationAuthDataSource integrationAuthDataSource) {
        return new IntegrationAuthRepository(integrationAuthDataSource);
    }

    public Observable<IntegrationAuthDTO> getIntegrationFlowUrl(String userId, GetIntegrationAuthTokenRequest request) {
        return integrationAuthDataSource.getIntegrationFlowUrl(userId, request);
    }
}
