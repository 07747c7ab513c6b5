/*
 * Creates a Retrofit client for the subscription API whose OkHttp client stamps every outgoing
 * request with a basic Authorization header built from the key and secret. The header value is
 * computed once per provide call and captured by the interceptor. The Gson converter and a shared
 * static call adapter factory complete the setup, while each call builds a new OkHttp client.
 */
package com.oblera.knocker.android.api.subscribe;

import com.oblera.knocker.android.api.RetryCallAdapterFactory;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the subscription API for a base URL; requests carry the Knocker key and secret as basic
 * authorization.
 */
final class ClientSubscriberApiProvider {

    private static final RetryCallAdapterFactory CALL_ADAPTER_FACTORY = RetryCallAdapterFactory.create();

    private ClientSubscriberApiProvider() {
    }

    static ClientSubscriberApi provide(HttpUrl baseUrl, String knockerKey, String secret) {
        // Credentials.basic yields "Basic " followed by the Base64 of key, colon, secret.
        final String authorization = Credentials.basic(knockerKey, secret);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any Authorization header the request already had
                        // rather than adding a second one.
                        return chain.proceed(chain.request().newBuilder()
                                .header("Authorization", authorization)
                                .build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CALL_ADAPTER_FACTORY)
                .build()
                .create(ClientSubscriberApi.class);
    }
}
