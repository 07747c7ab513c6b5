/*
 * Looks up an address for a location string through the REST interface. It passes the configured
 * API key with each call and maps the results to LocationAddressDTO.
 */
package com.oblera.domain.messaging.repositories.source.location;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.repositories.mapper.LocationAddressDTOMapper;
import com.oblera.domain.messaging.repositories.model.dto.LocationAddressDTO;

import io.reactivex.Observable;

public class LocationApiClient implements LocationDataSource {

    @NonNull private final LocationApiRest locationApiRest;
    @NonNull private final LocationAddressDTOMapper locationAddressDTOMapper;
    @Nullable private final String googleApiKey;

    public LocationApiClient(@Nullable String googleApiKey, @NonNull LocationApiRest locationApiRest, @NonNull LocationAddressDTOMapper locationAddressDTOMapper) {
        this.googleApiKey = googleApiKey;
        this.locationApiRest = locationApiRest;
        this.locationAddressDTOMapper = locationAddressDTOMapper;
    }

    @Override
    public Observable<LocationAddressDTO> getLocation(String location) {
        // Without a key no request is made, and subscribers get onError with an
        // IllegalStateException that carries no message.
        if (googleApiKey == null) {
            return Observable.error(new IllegalStateException());
        }

        // The mapper is applied to each emitted response, and errors from the call pass through
        // unchanged.
        return locationApiRest.getLocation(location, googleApiKey)
                .map(locationAddressDTOMapper);
    }
}
