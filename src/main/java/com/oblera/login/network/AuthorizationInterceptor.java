/*
 * Adds authorization headers to outgoing requests. On each call it reads the current token from a
 * TokenStore and, for HTTPS URLs only, sets one header per template with the token substituted. It
 * also tags the request with its URL, so SafetyCheckNetworkInterceptor can later strip those
 * headers if a redirect leaves the host.
 */
package com.oblera.login.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.oblera.login.internal.network.HeaderTemplateHolder;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.util.Preconditions;
import com.oblera.login.internal.util.TokenStore;

import java.io.IOException;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthorizationInterceptor extends HeaderTemplateHolder implements Interceptor {

    private TokenStore tokenStore;

    public AuthorizationInterceptor(@NonNull final Context context) {
        this(context, null);
    }

    public AuthorizationInterceptor(@NonNull final Context context,
                                    final Set<HeaderTemplate> headerTemplates) {
        super(headerTemplates);

        Preconditions.checkNotNull(context);

        this.tokenStore = new TokenStore(context);
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        // The token is read on every request, so a token stored or cleared after construction
        // takes effect on the next call.
        final AccessToken accessToken = this.tokenStore.getToken();
        Request request = chain.request();

        final HttpUrl httpUrl = request.url();

        // Requests over plain HTTP, or made while no token is stored, pass through unchanged and
        // untagged.
        if (accessToken != null && httpUrl.isHttps()) {
            // Tag with the original URL so SafetyCheckNetworkInterceptor can detect a host change
            final Request.Builder requestBuilder = request.newBuilder().tag(request.url());

            final String accessTokenValue = accessToken.getAccessToken();
            for (HeaderTemplate headerTemplate : this.headerTemplates) {
                // header() replaces any existing value under the same key rather than adding a
                // second header.
                requestBuilder.header(headerTemplate.getKey(), headerTemplate.getValueWithReplacement(accessTokenValue));
            }

            request = requestBuilder.build();
        }
        else {
            request = chain.request();
        }

        return chain.proceed(request);
    }
}
