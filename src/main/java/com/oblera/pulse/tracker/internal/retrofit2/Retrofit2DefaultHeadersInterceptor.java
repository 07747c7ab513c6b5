/*
 * An OkHttp interceptor that copies each request and sets its User-Agent header to
 * userAgent.toString() before passing it down the chain.
 */
package com.oblera.pulse.tracker.internal.retrofit2;

import android.support.annotation.NonNull;

import com.oblera.spt.tracking.sdk.models.UserAgent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the SDK's User-Agent on every request of the shared client.
 */
class Retrofit2DefaultHeadersInterceptor implements Interceptor {
	@NonNull
	private final UserAgent userAgent;

	Retrofit2DefaultHeadersInterceptor(@NonNull UserAgent userAgent) {
		this.userAgent = userAgent;
	}

	@Override
	public Response intercept(@NonNull Chain chain) throws IOException {
		// header() replaces any User-Agent already present rather than adding a second one.
		// toString() is evaluated again for every request.
		Request request = chain.request().newBuilder()
				.header("User-Agent", userAgent.toString())
				.build();
		return chain.proceed(request);
	}
}
