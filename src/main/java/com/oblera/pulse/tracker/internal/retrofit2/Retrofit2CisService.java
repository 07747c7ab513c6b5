/*
 * Retrofit interface for one POST to api/v1/identify, relative to the base URL, that sends
 * IdentifyData as the body and reads an IdentifyResponse.
 */
package com.oblera.pulse.tracker.internal.retrofit2;

import com.oblera.spt.tracking.sdk.rest.models.IdentifyData;
import com.oblera.spt.tracking.sdk.rest.models.IdentifyResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Retrofit2CisService {

	/**
	 * Every identify call sends the literal header value Origin: null.
	 */
	@Headers("Origin: null")
	@POST("api/v1/identify")
	Call<IdentifyResponse> identify(@Body IdentifyData identifyData);
}
