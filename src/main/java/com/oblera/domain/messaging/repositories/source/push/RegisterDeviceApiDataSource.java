package com.oblera.domain.messaging.repositories.source.push;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

/**
 * Registers the device on the server; it keeps nothing, so populate does nothing.
 */
public class RegisterDeviceApiDataSource implements RegisterDeviceDataSource {

    @NonNull
    private final RegisterDeviceApiRest registerDeviceApiRest;

    public RegisterDeviceApiDataSource(@NonNull RegisterDeviceApiRest registerDeviceApiRest) {
        this.registerDeviceApiRest = registerDeviceApiRest;
    }

    @Override
    public Observable<RegisterDeviceDTO> registerDevice(RegisterDeviceRequest request) {
        return registerDeviceApiRest.registerDevice(request.getUserId(), request);
    }

    @Override
    public void populateRegistration(RegisterDeviceRequest request, RegisterDeviceDTO dto) {
        // no-op
    }
}
