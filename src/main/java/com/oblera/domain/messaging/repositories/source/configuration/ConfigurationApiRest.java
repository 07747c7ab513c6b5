package com.oblera.domain.messaging.repositories.source.configuration;

import com.oblera.domain.messaging.repositories.model.api.ConfigurationApiResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ConfigurationApiRest {

    @GET("api/hal/{userId}/configuration")
    Observable<ConfigurationApiResult> getConfiguration(@Path("userId") String userId);
}
