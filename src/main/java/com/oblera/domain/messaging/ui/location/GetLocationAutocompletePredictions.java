/*
 * Runs a blocking Places autocomplete query and turns each prediction into a LocationAutocomplete
 * holding its place ID, primary text and secondary text. The call waits on the calling thread for
 * up to the timeout, so it belongs off the main thread. A null client or a failed status yields an
 * empty list, never null.
 */
package com.oblera.domain.messaging.ui.location;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.oblera.domain.messaging.ui.location.model.LocationAutocomplete;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class GetLocationAutocompletePredictions {

    private static final int PREDICTIONS_TIME_OUT_IN_SECONDS = 60;

    @NonNull
    public List<LocationAutocomplete> execute(GoogleApiClient googleApiClient, CharSequence constraint,
            @Nullable LatLngBounds bounds,
            @Nullable AutocompleteFilter filter) {
        List<LocationAutocomplete> locationAutocompletes = new ArrayList<>();
        if (googleApiClient != null) {
            // constraint must be non-null because toString is called on it; bounds and filter may
            // be null.
            PendingResult<AutocompletePredictionBuffer> result = Places.GeoDataApi
                    .getAutocompletePredictions(googleApiClient, constraint.toString(), bounds, filter);

            // A timeout returns a buffer whose status is not successful, so it takes the error
            // path below.
            AutocompletePredictionBuffer predictions = result.await(PREDICTIONS_TIME_OUT_IN_SECONDS, TimeUnit.SECONDS);

            final Status status = predictions.getStatus();

            if (!status.isSuccess()) {
                Timber.e("Error getting place predictions: %s", status);
                // The buffer is released on both the error and success paths; on success only
                // after the loop has read every entry.
                predictions.release();
                return locationAutocompletes;
            }

            for (AutocompletePrediction prediction : predictions) {
                // Passing null as the character style returns the text without styling.
                locationAutocompletes.add(LocationAutocomplete
                        .create(prediction.getPlaceId(), prediction.getPrimaryText(null),
                                prediction.getSecondaryText(null)));
            }
            predictions.release();
        } else {
            Timber.e("Google API client is not connected.");
        }
        return locationAutocompletes;
    }
}
