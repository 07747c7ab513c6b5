/*
 * Turns an is-blocked API result into a BlockUserDTO carrying the blocked user's id and the
 * blocked flag.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.repositories.model.api.IsBlockedApiResult;
import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO;

import io.reactivex.functions.Function;

import java.security.InvalidParameterException;

public class IsBlockedDTOMapper implements Function<IsBlockedApiResult, BlockUserDTO> {

  @Override
  public BlockUserDTO apply(IsBlockedApiResult isBlockedApiResult) {
    BlockUserDTO blockUserDTO;
    // A null result throws java.security.InvalidParameterException, a subtype of
    // IllegalArgumentException; no default DTO is returned.
    if (isBlockedApiResult != null) {
      boolean isBlocked = isBlockedApiResult.getIsBlockedUser();
      blockUserDTO = BlockUserDTO.create(isBlockedApiResult.getBlockedUserId(),
          isBlocked);
    } else {
      throw new InvalidParameterException("The Api object cannot be null");
    }
    return blockUserDTO;
  }
}
