/*
 * Invoked by OkHttp when a server answers with an authentication challenge; refreshes the token
 * once and retries. A retry is built only under three conditions: the failed request was the first
 * attempt, it carried a bearer authorization header, and both the request URL and the route use
 * HTTPS on the same host. The provider then fetches a new token synchronously, and the header
 * templates are refilled with it. In every other case the method returns null, so OkHttp stops and
 * delivers the failed response.
 */
package com.oblera.login.flow.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.oblera.login.internal.network.HeaderTemplateSupport;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.util.Preconditions;
import com.oblera.login.flow.model.AccessTokenProvider;
import com.oblera.login.network.HeaderTemplate;

import java.io.IOException;
import java.util.Set;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class RefreshTokenAuthenticator extends HeaderTemplateSupport implements Authenticator {

    private final AccessTokenProvider accessTokenProvider;

    public RefreshTokenAuthenticator(@NonNull AccessTokenProvider accessTokenProvider) {
        this(accessTokenProvider, null);
    }

    public RefreshTokenAuthenticator(@NonNull AccessTokenProvider accessTokenProvider, Set<HeaderTemplate> headers) {
        super(headers);
        this.accessTokenProvider = accessTokenProvider;
    }

    /**
     * Hosts are compared case-insensitively, so names differing only in letter case match; both
     * URLs must also be HTTPS.
     */
    private static boolean isSecureSameHost(@NonNull Request request, @NonNull Route route) {
        Preconditions.checkNotNull(route, request);
        final String requestAddress = request.url().host();
        final String headerAddress = route.address().url().host();
        return request.url().isHttps() && route.address().url().isHttps() && requestAddress.equalsIgnoreCase(headerAddress);
    }

    /**
     * priorResponse is null only for the first response; after one retry it is set, so a second
     * challenge ends here instead of looping.
     */
    private static boolean isFirstAttempt(@NonNull Response response) {
        Preconditions.checkNotNull(response);
        return response.priorResponse() == null;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        final Request request = response.request();

        final String authHeader = request.header(AUTHORIZATION_BEARER.getKey());
        // Requests that carried no bearer header are not retried.
        if (isFirstAttempt(response) && !TextUtils.isEmpty(authHeader)) {
            if (isSecureSameHost(request, route)) {
                AccessToken accessToken = accessTokenProvider.refreshAccessToken();
                // A null refresh result falls through to the final null, which ends the retry.
                if (accessToken != null) {
                    final String token = accessToken.getToken();
                    Request.Builder builder = response.request().newBuilder();
                    for (HeaderTemplate header : headerTemplates) {
                        builder.header(header.getKey(), header.getValueWithReplacement(token));
                    }
                    return builder.build();
                }
            }
        }
        return null;
    }
}
