/*
 * Reverse-geocodes a coordinate pair into a LocationAddress that pairs the geocoder's first
 * address line with a shorter label. The label is built from the street and number, falling back
 * to the feature name and then the country name. Nothing runs until subscription, and a geocoder
 * failure ends the stream with that error.
 */
package com.oblera.domain.messaging.ui.actions;

import android.location.Geocoder;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.model.LocationAddress;

import io.reactivex.Observable;

/**
 * Uses the Geocoder trying to retrieve the address line and a short location name.
 */
@AutoValue
public abstract class GenerateLocationAddress {

    public static GenerateLocationAddress create() {
        return new AutoValue_GenerateLocationAddress();
    }

    public Observable<LocationAddress> execute(@NonNull Geocoder geocoder, double latitude, double longitude) {
        // Asks for at most one result and reads index 0; an empty result list throws inside
        // fromCallable, so it reaches subscribers as onError.
        return Observable.fromCallable(() -> geocoder.getFromLocation(latitude, longitude, 1).get(0))
                .map(address -> {
                    String addressLine = address.getAddressLine(0);
                    String thoroughfare = "";
                    String subThoroughfare = "";
                    String featureName = "";
                    String countryName = "";

                    if (address.getThoroughfare() != null) {
                        thoroughfare = address.getThoroughfare();
                    }

                    if (address.getSubThoroughfare() != null) {
                        // The separator is added only when a number is present, so a street on its
                        // own gets no trailing comma.
                        subThoroughfare = ", " + address.getSubThoroughfare();
                    }

                    if (address.getFeatureName() != null) {
                        featureName = address.getFeatureName();
                    }

                    if (address.getCountryName() != null) {
                        countryName = address.getCountryName();
                    }

                    // Example: street "Main St" with number "12" gives "Main St, 12". Without
                    // either part the feature name is used, else the country name, and if both are
                    // missing the label is an empty string.
                    String fullAddressLine = thoroughfare + subThoroughfare;
                    if (fullAddressLine.isEmpty()) {
                        if (!featureName.isEmpty()) {
                            fullAddressLine = featureName;
                        } else {
                            fullAddressLine = countryName;
                        }
                    }
                    return LocationAddress.create(addressLine, fullAddressLine);
                });
    }

}
