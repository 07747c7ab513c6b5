// Stand-in for com.google.android.gms.location.places.Places (play-services-places is not served here).
// There is no Places service: the APIs have no client of their own (they name the location API, which the
// same GoogleApiClient adds anyway) and every GeoDataApi request answers "API not connected", with no
// results, on the main thread.
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class Places {
  public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = LocationServices.API;
  public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API = LocationServices.API;

  public static final GeoDataApi GeoDataApi = new GeoDataApi() {
    @Override
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
        String query, LatLngBounds bounds, AutocompleteFilter filter) {
      return new Answered<>(new AutocompletePredictionBuffer(NOT_CONNECTED,
          Collections.<AutocompletePrediction>emptyList()));
    }

    @Override public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
      return new Answered<>(new PlaceBuffer(NOT_CONNECTED, Collections.<Place>emptyList()));
    }
  };

  private static final Status NOT_CONNECTED = new Status(CommonStatusCodes.API_NOT_CONNECTED);

  private static final class Answered<R extends Result> extends PendingResult<R> {
    private final R result;
    private boolean canceled;

    Answered(R result) {
      this.result = result;
    }

    /**
     * Returns the stored result at once, on any thread and even after cancel(); the real await()
     * blocks until the result arrives and must not run on the main thread.
     */
    @Override public R await() {
      return result;
    }

    @Override public R await(long time, TimeUnit unit) {
      return result;
    }

    @Override public void cancel() {
      canceled = true;
    }

    @Override public boolean isCanceled() {
      return canceled;
    }

    @Override public void setResultCallback(ResultCallback<? super R> callback) {
      new Handler(Looper.getMainLooper()).post(() -> {
        if (!canceled) {
          callback.onResult(result);
        }
      });
    }

    /**
     * The time limit is ignored; the real overload reports a timeout status if the result is late,
     * which cannot happen here.
     */
    @Override public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
      setResultCallback(callback);
    }
  }
}
