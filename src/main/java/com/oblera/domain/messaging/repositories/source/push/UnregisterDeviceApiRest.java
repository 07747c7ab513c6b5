package com.oblera.domain.messaging.repositories.source.push;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UnregisterDeviceApiRest {

    @POST("api/hal/{userId}/devices/unregister")
    Observable<UnregisterDeviceDTO> unregisterDevice(@Path("userId") String userId,
                                                     @Body UnregisterDeviceRequest request);
}
