/*
 * Final step of signup: validates the new account with the stored password and the requested
 * scopes, obtaining an access token. On success it builds the user from the token, stores the
 * token in the shared provider, reports the login to the tracker and returns a UserSessionFlow
 * directly. Request errors go to the LoginCallback unchanged.
 */
package com.oblera.login.flow.segment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.login.internal.network.AuthClient;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.util.Preconditions;
import com.oblera.login.internal.tracking.Tracker;
import com.oblera.login.flow.callback.CallbackAdapter;
import com.oblera.login.flow.callback.LoginCallback;
import com.oblera.login.flow.model.Configuration;
import com.oblera.login.flow.model.FlowError;
import com.oblera.login.model.User;
import com.oblera.login.model.UserImpl;

public final class SignupFlow extends FlowSegment {

    /**
     * Kept from the Signup step and converted to a String only when the validation request is
     * sent.
     */
    private final CharSequence password;

    public SignupFlow(@NonNull Configuration configuration, @NonNull CharSequence password) {
        this(configuration, password, null);
    }

    public SignupFlow(@NonNull Configuration configuration,
            @NonNull CharSequence password,
            @Nullable AuthClient authClient) {
        super(configuration, authClient);
        Preconditions.checkNotNull(password);
        this.password = password;
    }

    /**
     * Signup validation
     *
     * @param scopes   the requested scopes
     * @param callback a callback for handling success or failure response
     */
    public void doSignupValidation(@NonNull final String clientId,
            @NonNull String[] scopes,
            @NonNull final LoginCallback callback) {
        // Scopes get no default here, unlike code validation, so the caller must supply them.
        Preconditions.checkNotNull(clientId, password, scopes);

        final AuthClient authClient = getAuthClient();
        final Configuration configuration = getConfiguration();
        // The clientId argument is sent third, after the configuration's own client id and secret.
        authClient.validateSignup(configuration.getClientId(), configuration.getClientSecret(), clientId,
                password.toString(),
                scopes, new CallbackAdapter<AccessToken>("Performing signup validation") {
                    @Override
                    public void onSuccess(AccessToken accessToken) {
                        // For tracking, the subject id is preferred, with the legacy user id as
                        // fallback.
                        final User user = UserImpl.Factory.getInstance().createFrom(accessToken);
                        configuration.getAccessTokenProvider().setAccessToken(accessToken);

                        Tracker.getInstance().getEventTracker()
                                .identifyUser(user.getSubjectId() != null ? user.getSubjectId() : user.getLegacyUserId());
                        Tracker.getInstance().getEventTracker().trackLoginSuccess();

                        // As in login, the new token is stored in the provider; unlike login, no
                        // agreements check runs. The session flow is returned directly.
                        callback.onSuccess(new UserSessionFlow(configuration, user, authClient));
                    }

                    @Override
                    public void onFailure(FlowError error) {
                        callback.onFailure(error);
                    }
                }
        );
    }
}
