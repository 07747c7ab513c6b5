package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.DisplayIntegrationAuthMapper;
import com.oblera.domain.messaging.IntegrationAuthAgent;

import io.reactivex.Observable;

/**
 * The URL that starts a third-party integration flow for one item and partner.
 */
@AutoValue
public abstract class GetIntegrationFlowUrl {

    @NonNull
    abstract IntegrationAuthAgent getIntegrationAuthAgent();

    @NonNull
    abstract DisplayIntegrationAuthMapper getDisplayIntegrationAuthMapper();

    public static GetIntegrationFlowUrl create(IntegrationAuthAgent integrationAuthAgent,
                                               DisplayIntegrationAuthMapper displayIntegrationAuthMapper) {
        return new AutoValue_GetIntegrationFlowUrl.Builder()
                .setIntegrationAuthAgent(integrationAuthAgent)
                .setDisplayIntegrationAuthMapper(displayIntegrationAuthMapper)
                .build();
    }

    public Observable<String> execute(String itemId, String itemType, String partnerId, String integrationName) {
        return getIntegrationAuthAgent()
                .getIntegrationFlowUrl(itemId, itemType, partnerId, integrationName)
                .map(getDisplayIntegrationAuthMapper());
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setIntegrationAuthAgent(IntegrationAuthAgent integrationAuthAgent);

        public abstract Builder setDisplayIntegrationAuthMapper(DisplayIntegrationAuthMapper displayIntegrationAuthMapper);

        public abstract GetIntegrationFlowUrl build();
    }
}
