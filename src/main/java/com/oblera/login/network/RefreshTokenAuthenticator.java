package com.oblera.login.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.oblera.login.Manager;
import com.oblera.login.internal.network.HeaderTemplateHolder;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.util.Preconditions;

import java.io.IOException;
import java.util.Set;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * RefreshTokenAuthenticator
 * Retries a challenged request once, with the authorization headers rebuilt
 * from the stored token, when it went to the same HTTPS host.
 */
public class RefreshTokenAuthenticator extends HeaderTemplateHolder implements Authenticator {

    public RefreshTokenAuthenticator() {
        this(null);
    }

    public RefreshTokenAuthenticator(final Set<HeaderTemplate> headerTemplates) {
        super(headerTemplates);
    }

    private static boolean isSameSecureHost(@NonNull final Request request,
                                            @NonNull final Route route) {
        Preconditions.checkNotNull(route, request);

        final String host = request.url().host();
        final String routeHost = route.address().url().host();

        // Both URLs must be HTTPS and the hosts must be equal ignoring case. The route host is the
        // one actually connected to.
        return request.url().isHttps()
                && route.address().url().isHttps()
                && host.equalsIgnoreCase(routeHost);
    }

    private static boolean isFirstResponse(@NonNull final Response response) {
        Preconditions.checkNotNull(response);

        // A non-null prior response means a retry already happened, so authenticate returns null
        // and OkHttp stops retrying.
        return response.priorResponse() == null;
    }

    @Override
    public Request authenticate(final Route route, final Response response) throws IOException {
        final Request given = response.request();
        if (!isFirstResponse(response)
                || TextUtils.isEmpty(given.header(AUTHORIZATION_BEARER.getKey()))
                || !isSameSecureHost(given, route)) {
            return null; // Already retried, no authorization header was sent, or the host is different or not on HTTPS.
        }

        // The retry carries whatever token Manager has stored at this moment.
        final AccessToken accessToken = Manager.INSTANCE.loadStoredToken();

        if (accessToken != null) {
            final String accessTokenValue = accessToken.getAccessToken();

            // Built from the challenged request, so method, URL and body are kept and only the
            // template headers are set.
            final Request.Builder requestBuilder = response.request().newBuilder();
            for (final HeaderTemplate headerTemplate : this.headerTemplates) {
                requestBuilder.header(
                        headerTemplate.getKey(),
                        headerTemplate.getValueWithReplacement(accessTokenValue));
            }

            return requestBuilder.build();
        }
        else {
            return null; // User is not logged in and authenticator can't reauthenticate the user...
        }
    }
}
