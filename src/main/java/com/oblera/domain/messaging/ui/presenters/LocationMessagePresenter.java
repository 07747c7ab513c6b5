/*
 * Shows a message that carries a location on a map view. LatLngUtil pulls the address, title and
 * map coordinates out of the message, and the results go to the view's Ui callbacks. AutoValue
 * generates the concrete class that holds the execution context, the disposable container, the
 * helper and the view. The public factory fills the first two with defaults.
 */
package com.oblera.domain.messaging.ui.presenters;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.ExecutionContext;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.ui.actions.LatLngUtil;
import com.oblera.domain.messaging.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

@AutoValue
public abstract class LocationMessagePresenter implements BasePresenter<LocationMessagePresenter.Ui> {

    /**
     * Package-private factory that takes every dependency, so callers in this package can supply
     * their own execution context and disposables.
     */
    static LocationMessagePresenter create(@NonNull ExecutionContext executionContext,
                                           @NonNull CompositeDisposable compositeDisposable, @NonNull LatLngUtil latLngUtil, @NonNull Ui ui) {
        return new AutoValue_LocationMessagePresenter(executionContext, compositeDisposable, latLngUtil, ui);
    }

    /**
     * Uses the IO/main-thread execution context and a new CompositeDisposable for each presenter.
     */
    public static LocationMessagePresenter create(@NonNull LatLngUtil latLngUtil, @NonNull Ui ui) {
        return new AutoValue_LocationMessagePresenter(ExecutionContext.createIoMainThread(), new CompositeDisposable(), latLngUtil, ui);
    }

    @NonNull
    public abstract Ui ui();

    @NonNull
    abstract LatLngUtil latLngUtil();

    public void onMapReady(@NonNull Message message) {
        render(message);
    }

    /**
     * Calls the Ui on the calling thread in this order: address, then name, then the camera move.
     */
    public void render(@NonNull Message message) {
        ui().showLocationDirection(latLngUtil().extractAddressFromMessage(message));
        ui().showLocationName(latLngUtil().extractTitleFromMessage(message));
        updateMarker(message);
    }

    /**
     * The marker reuses the message title, so the camera label matches the name shown by render.
     */
    private void updateMarker(@NonNull Message message) {
        String title = latLngUtil().extractTitleFromMessage(message);
        LatLng position = latLngUtil().extractGoogleMapsLatLng(message);
        ui().moveCameraToPosition(title, position);
    }

    public interface Ui extends BasePresenter.Ui {
        void moveCameraToPosition(String title, LatLng position);

        void showLocationDirection(String latLngDecodeString);

        void showLocationName(String placeDescription);
    }
}
