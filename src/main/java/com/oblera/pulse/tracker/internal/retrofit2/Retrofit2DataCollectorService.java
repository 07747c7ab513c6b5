/*
 * Retrofit interface that POSTs an already built request body to api/v1/track and reads the reply
 * as a JsonObject.
 */
package com.oblera.pulse.tracker.internal.retrofit2;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Retrofit2DataCollectorService {

	@POST("api/v1/track")
	Call<JsonObject> postEvent(@Body RequestBody body);
}
