package com.oblera.domain.messaging.repositories.source.push;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.base.time.TimeProvider;

import io.reactivex.Observable;

/**
 * Remembers the last registered device token and when it was registered. It never answers a
 * query itself, so the server is always asked; it only records the outcome.
 */
public class SharedPreferencesDeviceDataSource implements RegisterDeviceDataSource, UnregisterDeviceDataSource {

    static final String PREFERENCE_DEVICE_TOKEN = "MC_PUSH_DEVICE_TOKEN";
    static final String PREFERENCE_REGISTRATION_TIME = "MC_PUSH_REGISTRATION_TIME";

    @NonNull
    private final SharedPreferences sharedPreferences;
    @NonNull
    private final TimeProvider timeProvider;

    public SharedPreferencesDeviceDataSource(@NonNull SharedPreferences sharedPreferences,
                                             @NonNull TimeProvider timeProvider) {
        this.sharedPreferences = sharedPreferences;
        this.timeProvider = timeProvider;
    }

    @Override
    public Observable<RegisterDeviceDTO> registerDevice(RegisterDeviceRequest request) {
        return Observable.empty();
    }

    @Override
    public void populateRegistration(RegisterDeviceRequest request, RegisterDeviceDTO dto) {
        // Only a successful registration is remembered.
        if (dto.isRegistered()) {
            sharedPreferences.edit()
                    .putString(PREFERENCE_DEVICE_TOKEN, request.getDeviceToken())
                    .putLong(PREFERENCE_REGISTRATION_TIME, timeProvider.getTime())
                    .apply();
        }
    }

    @Override
    public Observable<UnregisterDeviceDTO> unregisterDevice(UnregisterDeviceRequest request) {
        return Observable.empty();
    }

    @Override
    public void populateUnregistration(UnregisterDeviceRequest request, UnregisterDeviceDTO dto) {
        if (dto.isUnregistered()) {
            sharedPreferences.edit()
                    .remove(PREFERENCE_DEVICE_TOKEN)
                    .remove(PREFERENCE_REGISTRATION_TIME)
                    .apply();
        }
    }
}
