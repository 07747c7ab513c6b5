/*
 * Builds a new UploadImageDataSource on every get() call. Each build takes the OkHttpClient that
 * the stored provider returns at that moment, so the data source uses whatever client instance the
 * provider hands out.
 */
package com.oblera.android.rocket.features.image;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UploadImageDataSource_Factory
		implements Factory<UploadImageDataSource> {
	private final Provider<OkHttpClient> okHttpClientProvider;

	public UploadImageDataSource_Factory(
			Provider<OkHttpClient> okHttpClientProvider) {
		this.okHttpClientProvider = okHttpClientProvider;
	}

	@Override
	public UploadImageDataSource get() {
		return new UploadImageDataSource(okHttpClientProvider.get());
	}

	/**
	 * Wraps the provider without resolving it; no client is requested until get() runs.
	 */
	public static Factory<UploadImageDataSource> create(
			Provider<OkHttpClient> okHttpClientProvider) {
		return new UploadImageDataSource_Factory(okHttpClientProvider);
	}
}
