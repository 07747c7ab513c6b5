/*
 * RxJava function that turns an IntegrationAuthDTO into an IntegrationAuth built from its flow URL
 * alone, suitable for use in a map step. A null input throws a NullPointerException.
 */
package com.oblera.domain.messaging.model;

import com.oblera.domain.messaging.repositories.model.dto.IntegrationAuthDTO;

import io.reactivex.functions.Function;

public class IntegrationAuthMapper implements Function<IntegrationAuthDTO, IntegrationAuth> {

    public static IntegrationAuthMapper create() {
        return new IntegrationAuthMapper();
    }

    @Override
    public IntegrationAuth apply(IntegrationAuthDTO integrationAuthDTO) {
        return IntegrationAuth.create(integrationAuthDTO.getFlowUrl());
    }
}
