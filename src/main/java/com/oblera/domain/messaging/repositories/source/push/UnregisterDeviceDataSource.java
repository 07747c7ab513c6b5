package com.oblera.domain.messaging.repositories.source.push;

import io.reactivex.Observable;

public interface UnregisterDeviceDataSource {

    Observable<UnregisterDeviceDTO> unregisterDevice(UnregisterDeviceRequest request);

    void populateUnregistration(UnregisterDeviceRequest request, UnregisterDeviceDTO dto);
}
