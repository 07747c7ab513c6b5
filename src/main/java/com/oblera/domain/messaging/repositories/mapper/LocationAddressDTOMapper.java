/*
 * Reduces a location lookup response to a LocationAddressDTO built from its first result only: the
 * formatted address plus that result's address component list.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.repositories.model.api.LocationApiResult;
import com.oblera.domain.messaging.repositories.model.api.LocationApiResultItem;
import com.oblera.domain.messaging.repositories.model.dto.LocationAddressDTO;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class LocationAddressDTOMapper implements Function<LocationApiResult, LocationAddressDTO> {

  @Override
  public LocationAddressDTO apply(@NonNull LocationApiResult locationApiResult) {

    // A null or empty result list, and a first result without address components, both throw
    // IllegalStateException with the same message, so the two cases cannot be told apart by
    // message.
    if (locationApiResult.getResults() == null || locationApiResult.getResults().isEmpty()) {
      throw new IllegalStateException("LocationApiResult is getting invalid response");
    }

    // Later results are ignored; for example, with three results only index 0 is used.
    LocationApiResultItem locationApiResultItem = locationApiResult.getResults().get(0);
    String formattedAddress = locationApiResultItem.getFormattedAddress();
    if (locationApiResultItem.getLocationApiResultAddressComponentItem() == null
        || locationApiResultItem.getLocationApiResultAddressComponentItem().isEmpty()) {
      throw new IllegalStateException("LocationApiResult is getting invalid response");
    }

    return LocationAddressDTO
        .create(formattedAddress,
            locationApiResultItem.getLocationApiResultAddressComponentItem());
  }
}
