/*
 * Base for flows that need a client-level token before their own request. ensureClientSession runs
 * the given continuation at once when the shared provider already holds a token. Otherwise it
 * requests a client token with the client id and secret, stores it in the provider, and then runs
 * the continuation. A failure goes to the caller's callback, and the continuation is skipped.
 */
package com.oblera.login.flow.segment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import com.oblera.login.internal.network.AuthClient;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.flow.callback.CallbackAdapter;
import com.oblera.login.flow.callback.FlowCallback;
import com.oblera.login.flow.model.AccessTokenProvider;
import com.oblera.login.flow.model.Configuration;
import com.oblera.login.flow.model.FlowError;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class ClientCreditedFlowSegment extends FlowSegment {

    protected ClientCreditedFlowSegment(@NonNull Configuration configuration) {
        this(configuration, null);
    }

    ClientCreditedFlowSegment(@NonNull Configuration configuration, @Nullable AuthClient authClient) {
        super(configuration, authClient);
    }

    protected final void ensureClientSession(final FlowCallback callback, final InitSuccessful initSuccessful) {

        final Configuration configuration = getConfiguration();
        final AccessTokenProvider accessTokenProvider = configuration.getAccessTokenProvider();

        // Only presence is checked, so any stored token counts, including a user token from an
        // earlier login.
        if (accessTokenProvider.getAccessToken() != null) {
            initSuccessful.initSuccessful();
        } else {
            getAuthClient().requestClientToken(configuration.getClientId(),
                    configuration.getClientSecret(),
                    new CallbackAdapter<AccessToken>("Initializing client session") {
                        @Override
                        public void onSuccess(AccessToken accessToken) {
                            // Stored before continuing, so the continuation and the interceptor
                            // both see the token.
                            accessTokenProvider.setAccessToken(accessToken);
                            initSuccessful.initSuccessful();
                        }

                        @Override
                        public void onFailure(FlowError error) {
                            callback.onFailure(error);
                        }
                    });
        }
    }

    /**
     * Continuation run once a client session exists.
     */
    public interface InitSuccessful {
        void initSuccessful();
    }
}
