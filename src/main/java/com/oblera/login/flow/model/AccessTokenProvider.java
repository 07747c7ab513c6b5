/*
 * Holds the one current access token shared by a Configuration, its HTTP interceptor and
 * authenticator, and the flows that store tokens after login. refreshAccessToken asks the
 * AuthClient for a new token using the configured client id and secret, and passes this provider
 * along with them.
 */
package com.oblera.login.flow.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.oblera.login.internal.network.AuthClient;
import com.oblera.login.internal.network.model.AccessToken;

public class AccessTokenProvider {

    private final Configuration configuration;
    private final AuthClient tokenService;

    /**
     * Null until a flow or the caller stores a token; while it is null, the interceptor adds no
     * authorization headers.
     */
    private AccessToken accessToken = null;

    AccessTokenProvider(@NonNull Configuration configuration) {
        this(configuration, null);
    }

    AccessTokenProvider(@NonNull Configuration configuration, @Nullable AuthClient tokenService) {
        this.configuration = configuration;
        this.tokenService = tokenService == null ? new AuthClient(configuration) : tokenService;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /**
     * Blocking network call, hence the worker-thread rule; RefreshTokenAuthenticator calls it on
     * OkHttp's thread.
     */
    @WorkerThread
    public AccessToken refreshAccessToken() {
        return tokenService.refreshAccessToken(configuration.getClientId(), configuration.getClientSecret(), this);
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

}
