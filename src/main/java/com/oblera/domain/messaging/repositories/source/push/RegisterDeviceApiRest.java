package com.oblera.domain.messaging.repositories.source.push;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The request body carries the device token and type; the user goes in the path.
 */
public interface RegisterDeviceApiRest {

    @POST("api/hal/{userId}/devices")
    Observable<RegisterDeviceDTO> registerDevice(@Path("userId") String userId,
                                                 @Body RegisterDeviceRequest request);
}
