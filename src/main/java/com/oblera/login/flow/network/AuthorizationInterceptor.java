/*
 * Adds the current access token to outgoing requests through the header templates inherited from
 * HeaderTemplateSupport. On each request it reads the provider's token. When a token exists and
 * the URL uses HTTPS, each template's value is filled with the token and set on a copy of the
 * request. Plain HTTP requests, and requests made before any token is stored, go out as they are.
 */
package com.oblera.login.flow.network;

import android.support.annotation.NonNull;

import com.oblera.login.internal.network.HeaderTemplateSupport;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.flow.model.AccessTokenProvider;
import com.oblera.login.network.HeaderTemplate;

import java.io.IOException;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Applies the current access token to the authorization header. If there is no access token to apply
 * the original request is continued.
 */
public class AuthorizationInterceptor extends HeaderTemplateSupport implements Interceptor {

    private final AccessTokenProvider accessTokenProvider;

    public AuthorizationInterceptor(@NonNull AccessTokenProvider accessTokenProvider) {
        this(accessTokenProvider, null);
    }

    public AuthorizationInterceptor(@NonNull AccessTokenProvider accessTokenProvider, Set<HeaderTemplate> headers) {
        super(headers);
        this.accessTokenProvider = accessTokenProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final AccessToken accessToken = accessTokenProvider.getAccessToken();
        Request request = chain.request();
        final HttpUrl url = request.url();

        if (accessToken != null && url.isHttps()) {
            // The copy is tagged with its own URL; header() replaces any existing value of the
            // same name instead of adding a second one.
            Request.Builder builder = request.newBuilder().tag(request.url());
            final String token = accessToken.getToken();
            for (HeaderTemplate header : headerTemplates) {
                builder.header(header.getKey(), header.getValueWithReplacement(token));
            }
            request = builder.build();
        } else {
            // The request as received, with no headers touched.
            request = chain.request();
        }
        return chain.proceed(request);
    }

}
