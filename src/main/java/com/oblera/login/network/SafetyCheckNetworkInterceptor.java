/*
 * Removes every templated authorization header unless the request carries an HttpUrl tag whose
 * host matches the current URL, with both on HTTPS. AuthorizationInterceptor sets that tag on the
 * first request, so a redirect to another host or to plain HTTP drops the headers.
 */
package com.oblera.login.network;

import android.support.annotation.NonNull;

import com.oblera.login.internal.network.HeaderTemplateHolder;
import com.oblera.login.internal.util.Preconditions;

import java.io.IOException;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SafetyCheckNetworkInterceptor
 * This interceptor's intent is to check that Authorization headers
 * are kept only when redirects are going on same host and scheme.
 */
public class SafetyCheckNetworkInterceptor extends HeaderTemplateHolder implements Interceptor {

    public SafetyCheckNetworkInterceptor() {
        this(null);
    }

    public SafetyCheckNetworkInterceptor(final Set<HeaderTemplate> headerTemplates) {
        super(headerTemplates);
    }

    private static boolean isSameSecureHost(@NonNull final HttpUrl urlA,
                                            @NonNull final HttpUrl urlB) {
        Preconditions.checkNotNull(urlA, urlB);

        // The host comparison is exact and case-sensitive. A tag host "a" against a request host
        // "b" fails, as does an http URL on either side.
        return urlA.isHttps() && urlB.isHttps() && urlA.host().contentEquals(urlB.host());
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Request request = chain.request();
        final HttpUrl requestUrl = request.url();
        final Object requestTag = request.tag();

        final HttpUrl tagUrl = requestTag instanceof HttpUrl ? (HttpUrl) requestTag : null;

        // A request with no HttpUrl tag also loses these headers, even ones a caller set directly
        // under the same keys.
        if (tagUrl == null || !isSameSecureHost(tagUrl, requestUrl)) {
            final Request.Builder requestBuilder = request.newBuilder();
            for (final HeaderTemplate headerTemplate : headerTemplates) {
                requestBuilder.removeHeader(headerTemplate.getKey());
            }
            request = requestBuilder.build();
        }

        return chain.proceed(request);
    }
}
