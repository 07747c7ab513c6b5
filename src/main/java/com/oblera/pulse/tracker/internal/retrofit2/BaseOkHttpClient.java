/*
 * Provides one shared default OkHttpClient, created only when get() first loads the nested holder
 * class.
 */
package com.oblera.pulse.tracker.internal.retrofit2;

import okhttp3.OkHttpClient;

public final class BaseOkHttpClient {
	static class Holder {
		static final OkHttpClient BASE_CLIENT = new OkHttpClient();
	}

	public static OkHttpClient get() {
		return Holder.BASE_CLIENT;
	}
}
