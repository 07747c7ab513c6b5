/*
 * Bundles client id, client secret and environment with the token provider and the OkHttpClient
 * the requests use. The constructor creates a default AccessTokenProvider when none is given, then
 * builds the HTTP client around that same provider. As a result, the interceptor that adds the
 * token and the authenticator that refreshes it share the state the flows write to. The Builder
 * collects the optional provider and base client and hands them to that constructor.
 */
package com.oblera.login.flow.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.login.internal.util.Preconditions;
import com.oblera.login.flow.network.AuthorizationInterceptor;
import com.oblera.login.flow.network.RefreshTokenAuthenticator;

import okhttp3.OkHttpClient;

/**
 * A configuration object for settings. Basic settings needed by all requests like client id, client
 * secret and environment.
 */
public class Configuration {
    private final String clientId;
    private final String clientSecret;
    private final String environment;
    private final AccessTokenProvider accessTokenProvider;
    private final OkHttpClient okHttpClient;

    public Configuration(@NonNull String clientId, @NonNull String clientSecret, @NonNull String environment) {
        this(clientId, clientSecret, environment, null, null);
    }

    public Configuration(@NonNull String clientId, @NonNull String clientSecret, @NonNull String environment,
            @Nullable AccessTokenProvider accessTokenProvider, @Nullable OkHttpClient okHttpClient) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.environment = environment;
        // This assignment must come before createHttpClient, which wires this provider into the
        // client.
        this.accessTokenProvider = accessTokenProvider == null ? new AccessTokenProvider(this) : accessTokenProvider;
        this.okHttpClient = createHttpClient(this.accessTokenProvider, okHttpClient);
    }

    private static OkHttpClient createHttpClient(@NonNull AccessTokenProvider accessTokenProvider,
            OkHttpClient okHttpClient) {
        Preconditions.checkNotNull(accessTokenProvider);
        // A supplied client is copied through newBuilder, so its existing settings carry over and
        // the supplied instance itself is left unchanged. The interceptor adds headers before each
        // request, and the authenticator is consulted when a server answers with an authentication
        // challenge.
        OkHttpClient.Builder builder = (okHttpClient == null ? new OkHttpClient.Builder() : okHttpClient.newBuilder())
                .authenticator(new RefreshTokenAuthenticator(accessTokenProvider))
                .addInterceptor(new AuthorizationInterceptor(accessTokenProvider));
        return builder.build();
    }

    public AccessTokenProvider getAccessTokenProvider() {
        return accessTokenProvider;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getEnvironment() {
        return environment;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Fields stay null unless set, and a null value makes the constructor fall back to its
     * default.
     */
    public static class Builder {

        private AccessTokenProvider accessTokenProvider;
        private OkHttpClient okHttpClient;

        public Builder accessTokenProvider(@NonNull AccessTokenProvider accessTokenProvider) {
            this.accessTokenProvider = accessTokenProvider;
            return this;
        }

        public Configuration build(@NonNull String clientId, @NonNull String clientSecret, @NonNull String environment) {
            Preconditions.checkNotNull(clientId, clientId, environment);
            return new Configuration(clientId, clientSecret, environment, accessTokenProvider, okHttpClient);
        }

        public Builder okHttpClient(@NonNull OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }
    }
}
