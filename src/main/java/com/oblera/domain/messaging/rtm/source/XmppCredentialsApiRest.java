package com.oblera.domain.messaging.rtm.source;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface XmppCredentialsApiRest {

    @POST("api/hal/{userId}/rtm/credentials")
    Observable<XmppCredentialsApiResult> getCredentials(@Path("userId") String userId,
                                                        @Body RtmCredentialsBody body);
}
