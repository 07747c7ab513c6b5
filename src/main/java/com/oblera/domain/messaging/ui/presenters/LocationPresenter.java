/*
 * Turns coordinates into a displayable address and packages a chosen place for sending, reporting
 * every outcome through the nested Ui. formatAndShowAddress tries the supplied Geocoder first. On
 * an I/O failure it falls back to doGetLocationAddress with a "lat,lng" string, and both routes
 * end in showLocationInfo or showLocationInfoError. Use cases run through executeUseCase from
 * BasePresenter, with the execution context and CompositeDisposable passed in at creation.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.location.Geocoder;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.model.LocationAddress;
import com.oblera.domain.messaging.ui.actions.GenerateLocationAddress;
import com.oblera.domain.messaging.ui.base.BasePresenter;
import com.oblera.domain.messaging.ui.location.model.Location;
import com.oblera.domain.messaging.usecases.GetLocationAddress;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

@AutoValue
public abstract class LocationPresenter implements BasePresenter<LocationPresenter.Ui> {

    static LocationPresenter create(ExecutionContext context, CompositeDisposable disposable, Ui ui,
                                    GetLocationAddress getLocationAddress, GenerateLocationAddress generateLocationAddress) {
        return new AutoValue_LocationPresenter(context, disposable, ui, getLocationAddress, generateLocationAddress);
    }

    /**
     * Public entry point: it supplies the createIoMainThread execution context and a new
     * CompositeDisposable, so each presenter gets its own disposable container.
     */
    public static LocationPresenter create(Ui ui, GetLocationAddress getLocationAddress, GenerateLocationAddress generateLocationAddress) {
        return create(ExecutionContext.createIoMainThread(), new CompositeDisposable(), ui, getLocationAddress, generateLocationAddress);
    }

    @NonNull
    abstract GetLocationAddress getLocationAddress();

    @NonNull
    abstract GenerateLocationAddress generateLocationAddress();

    public void doGetLocationAddress(String latLng) {
        executeUseCase(
                getLocationAddress().execute(latLng),
                onLocationInfo(),
                onErrorLocationInfo());
    }

    public void createLocation(String name, String address, LatLng latLng) {
        // A null name, address or latLng sends sendLocationError and no Location. Empty strings
        // are not rejected and go on into Location.create.
        if (name == null || latLng == null | address == null) {
            ui().sendLocationError();
        } else {
            Location location =  Location.create(name, address, latLng);
            ui().sendLocation(location);
        }
    }

    public void formatAndShowAddress(@NonNull Geocoder geocoder, double lat, double lng) {

        executeUseCase(
                generateLocationAddress().execute(geocoder, lat, lng),
                (LocationAddress locationAddress) -> ui().showLocationInfo(locationAddress),
                (Throwable throwable) -> {
                        // On a Geocoder I/O failure it retries through the GetLocationAddress use
                        // case, joining the coordinates with a comma: lat 40.5 and lng -3.7 give
                        // "40.5,-3.7". Errors on that route reach showLocationInfoError through
                        // onErrorLocationInfo.
                        if (throwable instanceof java.io.IOException) {
                            doGetLocationAddress(lat + "," + lng); // Let's try in another way
                        } else if (throwable instanceof IndexOutOfBoundsException || throwable instanceof IllegalArgumentException) {
                            // Only IndexOutOfBoundsException and IllegalArgumentException are
                            // shown as errors here; other throwable types end without a Ui call.
                            ui().showLocationInfoError(throwable);
                        }
                });

    }

    @NonNull
    private Consumer<LocationAddress> onLocationInfo() {
        return locationAddress -> {
            ui().showLocationInfo(locationAddress);
        };
    }

    @NonNull
    private Consumer<Throwable> onErrorLocationInfo() {
        return throwable -> {
            ui().showLocationInfoError(throwable);
        };
    }

    public interface Ui extends BasePresenter.Ui {
        String TAG = "LocationPresenterUi";

        void showLocationInfo(LocationAddress info);

        void showLocationInfoError(Throwable throwable);

        void sendLocation(@NonNull Location location);

        void sendLocationError();

    }

}
