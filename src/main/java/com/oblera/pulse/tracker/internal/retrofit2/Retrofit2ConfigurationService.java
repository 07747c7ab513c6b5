/*
 * Retrofit interface that fetches android-config.json relative to the base URL and returns it as a
 * raw JsonObject.
 */
package com.oblera.pulse.tracker.internal.retrofit2;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Retrofit2ConfigurationService {

	@GET("android-config.json")
	Call<JsonObject> configuration();
}
