package com.oblera.domain.messaging.repositories.source.push;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

/**
 * Unregisters the device on the server; it keeps nothing, so populate does nothing.
 */
public class UnregisterDeviceApiDataSource implements UnregisterDeviceDataSource {

    @NonNull
    private final UnregisterDeviceApiRest unregisterDeviceApiRest;

    public UnregisterDeviceApiDataSource(@NonNull UnregisterDeviceApiRest unregisterDeviceApiRest) {
        this.unregisterDeviceApiRest = unregisterDeviceApiRest;
    }

    @Override
    public Observable<UnregisterDeviceDTO> unregisterDevice(UnregisterDeviceRequest request) {
        return unregisterDeviceApiRest.unregisterDevice(request.getUserId(), request);
    }

    @Override
    public void populateUnregistration(UnregisterDeviceRequest request, UnregisterDeviceDTO dto) {
        // no-op
    }
}
