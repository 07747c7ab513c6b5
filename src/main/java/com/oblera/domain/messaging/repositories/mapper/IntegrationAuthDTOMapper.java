/*
 * Wraps the flow URL of an integration auth API result in an IntegrationAuthDTO; no other field is
 * read.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.repositories.model.api.IntegrationAuthApiResult;
import com.oblera.domain.messaging.repositories.model.dto.IntegrationAuthDTO;

import io.reactivex.functions.Function;

public class IntegrationAuthDTOMapper implements Function<IntegrationAuthApiResult, IntegrationAuthDTO> {

  @Override
  public IntegrationAuthDTO apply(IntegrationAuthApiResult integrationAuthApiResult) {
    // The result is dereferenced directly, so a null argument throws NullPointerException.
    return IntegrationAuthDTO.create(integrationAuthApiResult.getFlowUrl());
  }

  public static IntegrationAuthDTOMapper create() {
    return new IntegrationAuthDTOMapper();
  }
}
