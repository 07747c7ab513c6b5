/*
 * Builds the three Retrofit services (identify, configuration and event tracking) on one lazily
 * created OkHttpClient that all of them share. Each public factory takes a UserAgent, resolves the
 * shared client, and passes it to a package-visible overload that tests can call with their own
 * client. The client is derived from the shared default client and gets a default-headers
 * interceptor for the UserAgent, plus full body logging in debug mode. It is created once under
 * the class lock, so the UserAgent of the first call is the one built into it.
 */
package com.oblera.pulse.tracker.internal.retrofit2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.oblera.spt.tracking.sdk.log.SPTLogContainer;
import com.oblera.spt.tracking.sdk.models.UserAgent;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit2ServiceFactory {

	@Nullable
	private static volatile OkHttpClient okHttpClient;

	@NonNull
	public static Retrofit2CisService createCisService(
			@NonNull String baseUrl,
			@NonNull UserAgent userAgent) {
		return createCisService(baseUrl, getOkHttpClient(userAgent));
	}

	@NonNull
	@VisibleForTesting
	static Retrofit2CisService createCisService(
			@NonNull String baseUrl,
			@NonNull OkHttpClient okHttpClient) {
		// Each call builds a new Retrofit instance; only the OkHttpClient and its interceptors are
		// shared between services.
		return createBaseBuilderService(okHttpClient)
				.baseUrl(baseUrl).build()
				.create(Retrofit2CisService.class);
	}

	@NonNull
	public static Retrofit2ConfigurationService createConfigurationService(
			@NonNull String baseUrl,
			@NonNull UserAgent userAgent) {
		return createConfigurationService(baseUrl, getOkHttpClient(userAgent));
	}

	@NonNull
	@VisibleForTesting
	static Retrofit2ConfigurationService createConfigurationService(
			@NonNull String baseUrl,
			@NonNull OkHttpClient okHttpClient) {
		return createBaseBuilderService(okHttpClient)
				.baseUrl(baseUrl).build()
				.create(Retrofit2ConfigurationService.class);
	}

	@NonNull
	public static Retrofit2DataCollectorService createDataCollectorService(
			@NonNull String baseUrl,
			@NonNull UserAgent userAgent) {
		return createDataCollectorService(baseUrl, getOkHttpClient(userAgent));
	}

	@NonNull
	@VisibleForTesting
	static Retrofit2DataCollectorService createDataCollectorService(
			@NonNull String baseUrl,
			@NonNull OkHttpClient okHttpClient) {
		return createBaseBuilderService(okHttpClient)
				.baseUrl(baseUrl).build()
				.create(Retrofit2DataCollectorService.class);
	}

	@NonNull
	private static Retrofit.Builder createBaseBuilderService(@NonNull OkHttpClient okHttpClient) {
		// The Gson converter lets the services read and write JsonObject and model types directly.
		return new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create())
				.client(okHttpClient);
	}

	@NonNull
	private static OkHttpClient getOkHttpClient(@NonNull UserAgent userAgent) {
		// Unlocked fast path: once the client exists, no locking happens, and any UserAgent passed
		// after that point has no effect.
		if (okHttpClient == null) {
			createOkHttpClient(userAgent);
		}
		return okHttpClient;
	}

	private synchronized static void createOkHttpClient(@NonNull UserAgent userAgent) {
		// Checked again under the lock because two threads may both have seen null above; without
		// this check the second thread would replace the first client.
		if (okHttpClient == null) {
			// newBuilder starts from the shared default client, so the result shares its
			// connection pool and dispatcher while adding its own interceptors.
			OkHttpClient.Builder builder = BaseOkHttpClient.get().newBuilder();
			// The logging interceptor is added before the headers interceptor, so it runs first
			// and logs the request before the default headers are added.
			if (shouldEnableLogging()) {
				enableHttpLogging(builder);
			}
			builder.addInterceptor(new Retrofit2DefaultHeadersInterceptor(userAgent));
			okHttpClient = builder.build();
		}
	}

	private static boolean shouldEnableLogging() {
		// The global logger's debug flag is read only when the client is first built; toggling it
		// later does not change the client.
		return SPTLogContainer.logger.isDebugMode();
	}

	private static void enableHttpLogging(@NonNull OkHttpClient.Builder builder) {
		// If the logging interceptor class cannot be loaded at runtime, NoClassDefFoundError is
		// swallowed and the client is built without logging.
		try {
			HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
			builder.addInterceptor(interceptor.setLevel(HttpLoggingInterceptor.Level.BODY));
		} catch (NoClassDefFoundError ignored) {
			// do nothing
		}
	}
}
