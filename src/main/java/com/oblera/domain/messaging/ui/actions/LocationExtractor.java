/*
 * Reads a Location parcelable from a result Intent under the LOCATION_DATA key, returning null
 * when there is no Intent.
 */
package com.oblera.domain.messaging.ui.actions;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.oblera.domain.messaging.ui.location.model.Location;

/**
 * Reads the location LocationActivity returns in its result extras.
 */
public class LocationExtractor {

    public static final String LOCATION_DATA = "LOCATION_DATA";

    public static LocationExtractor create() {
        return new LocationExtractor();
    }

    @Nullable
    public Location execute(@Nullable Intent data) {
        // An Intent that lacks the extra also yields null, because getParcelableExtra returns null
        // for a missing key.
        return data == null ? null : data.getParcelableExtra(LOCATION_DATA);
    }
}
