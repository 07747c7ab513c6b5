/*
 * Looks up a location string in LocationRepository and maps each emitted result to a
 * LocationAddress.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.model.LocationAddress;
import com.oblera.domain.messaging.model.LocationAddressMapper;
import com.oblera.domain.messaging.repositories.repository.LocationRepository;

import io.reactivex.Observable;

public class LocationAgent {
    @NonNull
    private final LocationRepository locationRepository;

    @NonNull
    private final LocationAddressMapper locationAddressMapper;

    public LocationAgent(
            @NonNull LocationRepository locationRepository,
            @NonNull LocationAddressMapper locationAddressMapper) {

        this.locationRepository = locationRepository;
        this.locationAddressMapper = locationAddressMapper;
    }

    /**
     * Only chains calls: the repository's observable is returned with the mapper applied to each
     * item, and errors pass through unchanged.
     */
    public Observable<LocationAddress> getLocation(String location) {
        return locationRepository.getLocation(location)
                .map(locationAddressMapper);
    }
}
