package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.LocationAgent;
import com.oblera.domain.messaging.model.LocationAddress;

import io.reactivex.Observable;

/**
 * The address of a "lat,lng" position.
 */
public class GetLocationAddress {

    @NonNull
    private final LocationAgent locationAgent;

    public GetLocationAddress(@NonNull LocationAgent locationAgent) {
        this.locationAgent = locationAgent;
    }

    public Observable<LocationAddress> execute(String latLng) {
        return locationAgent.getLocation(latLng);
    }
}
