/*
 * Registers and unregisters a device token for push messages through two repositories, reducing
 * each response DTO to a Boolean. Registration runs inside the current session; unregistration
 * needs no session and takes the user id directly.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.repositories.repository.RegisterDeviceRepository;
import com.oblera.domain.messaging.repositories.repository.UnregisterDeviceRepository;
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceDTO;
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceRequest;
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceDTO;
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceRequest;

import io.reactivex.Single;

@AutoValue
public abstract class RegisterDeviceAgent {

    public static RegisterDeviceAgent create(@NonNull RegisterDeviceRepository registerDeviceRepository,
                                             @NonNull UnregisterDeviceRepository unregisterDeviceRepository,
                                             @NonNull AuthenticatedAgent authenticatedAgent) {
        return new AutoValue_RegisterDeviceAgent(registerDeviceRepository, unregisterDeviceRepository, authenticatedAgent);
    }

    @NonNull
    abstract RegisterDeviceRepository registerDeviceRepository();

    @NonNull
    abstract UnregisterDeviceRepository unregisterDeviceRepository();

    @NonNull
    abstract AuthenticatedAgent authenticatedAgent();

    /**
     * The request arguments go in this order: session id, device id, then token. singleOrError
     * turns the session stream into a Single and fails if the stream completes without an item or
     * emits more than one.
     */
    public Single<Boolean> registerDevice(String gcmToken, String deviceId) {
        return authenticatedAgent()
                .executeWithSession(session -> registerDeviceRepository().registerDevice(RegisterDeviceRequest
                        .create(session.getId(), deviceId, gcmToken)))
                .map(RegisterDeviceDTO::isRegistered)
                .singleOrError();
    }

    /**
     * Uses no session; the request takes token, device id and user id in that order, which differs
     * from this method's parameter order.
     */
    public Single<Boolean> unregisterDevice(String gcmToken, String userId, String deviceId) {
        return unregisterDeviceRepository()
                .unregisterDevice(UnregisterDeviceRequest.create(gcmToken, deviceId, userId))
                .map(UnregisterDeviceDTO::isUnregistered);
    }
}
