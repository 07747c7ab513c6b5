package com.oblera.domain.messaging.repositories.repository;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.repositories.model.dto.LocationAddressDTO;
import com.oblera.domain.messaging.repositories.source.location.LocationDataSource;

import io.reactivex.Observable;

public class LocationRepository {

    @NonNull
    private final LocationDataSource locationDataSource;

    public LocationRepository(@NonNull LocationDataSource locationDataSource) {
        this.locationDataSource = locationDataSource;
    }

    public Observable<LocationAddressDTO> getLocation(String location) {
        return locationDataSource.getLocation(location);
    }
}
