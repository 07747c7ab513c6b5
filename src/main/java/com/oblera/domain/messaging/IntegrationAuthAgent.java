/*
 * Requests an integration authorization URL for the current session and converts the repository
 * response to IntegrationAuth with the injected mapper; it is built through an AutoValue builder
 * that needs all three collaborators.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.model.IntegrationAuth;
import com.oblera.domain.messaging.model.IntegrationAuthMapper;
import com.oblera.domain.messaging.repositories.repository.IntegrationAuthRepository;
import com.oblera.domain.messaging.repositories.source.integration.GetIntegrationAuthTokenRequest;

import io.reactivex.Observable;

@SuppressWarnings("unused")
@AutoValue
public abstract class IntegrationAuthAgent {
    @NonNull
    abstract AuthenticatedAgent authenticatedAgent();

    @NonNull
    abstract IntegrationAuthRepository integrationAuthRepository();

    @NonNull
    abstract IntegrationAuthMapper integrationAuthMapper();

    public static Builder builder() {
        return new AutoValue_IntegrationAuthAgent.Builder();
    }

    /**
     * The session id is used twice, as the repository's first argument and inside
     * GetIntegrationAuthTokenRequest next to state, verifier, nonce and adListId, so both come
     * from the one session that executeWithSession supplies.
     */
    public Observable<IntegrationAuth> getIntegrationFlowUrl(
            String state,
            String verifier,
            String nonce,
            String adListId
    ) {
        return authenticatedAgent().executeWithSession(sessionMessaging ->
                integrationAuthRepository().getIntegrationFlowUrl(sessionMessaging.getId(),
                        GetIntegrationAuthTokenRequest.create(sessionMessaging.getId(), state, verifier, nonce, adListId))
                        .map(integrationAuthMapper()));
    }

    /**
     * None of the properties is marked Nullable, so build() throws if any of the three setters was
     * skipped.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder authenticatedAgent(AuthenticatedAgent authenticatedAgent);

        public abstract Builder integrationAuthRepository(IntegrationAuthRepository integrationAuthRepository);

        public abstract Builder integrationAuthMapper(IntegrationAuthMapper integrationAuthMapper);

        public abstract IntegrationAuthAgent build();
    }
}
