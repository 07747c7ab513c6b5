/*
 * OkHttp interceptor that adds an anonymous bearer token to outgoing requests. create() wires it
 * to an AnonymousSession with a fixed audience string, and intercept() asks that session for a new
 * token for each request that qualifies.
 */
package com.oblera.android.rocket.rest.service;

import android.support.annotation.NonNull;

import com.oblera.android.rocket.utils.StringUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * If no authorisation is set, this interceptor should allow us to set an anonymous session to
 * let us query the Graphql api
 */
public class AnonymousSessionInterceptor implements Interceptor {

    static final String HEADER_NAME_AUTHORIZATION = "Authorization";
    static final String HEADER_VALUE_AUTHORIZATION_BEARER = "Bearer %s";

    private final AnonymousSession anonymousSession;

    public static AnonymousSessionInterceptor create() {
        String audience = "https://audience.example";
        AnonymousSession anonymousSession = new AnonymousSession(audience);
        return new AnonymousSessionInterceptor(anonymousSession);
    }

    AnonymousSessionInterceptor(AnonymousSession anonymousSession) {
        this.anonymousSession = anonymousSession;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();

        String header = request.header(HEADER_NAME_AUTHORIZATION);
        boolean isHttps = httpUrl.isHttps();
        boolean hasAuthorization = !StringUtils.isNullOrEmpty(header);

        // Only HTTPS requests whose Authorization header is absent or empty get a token. An
        // existing header is kept as is, and plain HTTP requests are never given one.
        if (isHttps && !hasAuthorization) {
            Request.Builder requestBuilder = request.newBuilder();
            // The token is regenerated on every request, so its iat reflects send time. The header
            // value becomes "Bearer <header>.<payload>.".
            requestBuilder.header(HEADER_NAME_AUTHORIZATION, buildHeaderValue(anonymousSession.token()));
            request = requestBuilder.build();
            return chain.proceed(request);
        }
        return chain.proceed(chain.request());
    }

    private static String buildHeaderValue(String value) {
        return String.format(Locale.ENGLISH, HEADER_VALUE_AUTHORIZATION_BEARER, value);
    }
}
