/*
 * Creates an account for one identifier fixed at construction. doCheckStatus hands the status
 * query to a SignupStatusChecker built for the same identifier and configuration. doSignup ensures
 * a client session, then creates the user with the client token, the optional name and the
 * password. On success it returns a SignupFlow that carries the password on to the validation
 * step.
 */
package com.oblera.login.flow.segment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.signup.SignupStatusChecker;
import com.oblera.login.internal.util.Preconditions;
import com.oblera.login.flow.callback.CallbackAdapter;
import com.oblera.login.flow.callback.FlowCallback;
import com.oblera.login.flow.model.Configuration;
import com.oblera.login.flow.model.FlowError;
import com.oblera.login.model.SignupStatus;

public final class Signup extends ClientCreditedFlowSegment {

    private final String identifier;
    /**
     * Built once per Signup from the same identifier and configuration.
     */
    private final SignupStatusChecker statusChecker;

    public Signup(@NonNull String identifier, @NonNull Configuration configuration) {
        super(configuration);
        Preconditions.checkNotNull(identifier);
        this.identifier = identifier;
        statusChecker = new SignupStatusChecker(identifier, configuration);
    }

    /**
     * Gets the status for the current signup identifier.
     *
     * @param callback a callback for handling success or failure response
     */
    public void doCheckStatus(@NonNull FlowCallback<SignupStatus> callback) {
        // The callback is checked before the status request is made.
        Preconditions.checkNotNull(callback);
        statusChecker.checkStatus(callback);
    }

    /**
     * Signup with name and password for the provided identifier.
     *
     * @param name     not required
     * @param password required
     * @param callback a callback for handling success or failure response
     */
    public void doSignup(@Nullable final CharSequence name,
            @NonNull final CharSequence password,
            @NonNull final FlowCallback<SignupFlow> callback) {
        Preconditions.checkNotNull(password, callback);
        Preconditions.checkNotNull(identifier);

        ensureClientSession(callback, new InitSuccessful() {
            @Override
            public void initSuccessful() {
                final Configuration configuration = getConfiguration();
                // The token that ensureClientSession stored, or whatever token the provider
                // already held when it skipped the request.
                final AccessToken clientToken = configuration.getAccessTokenProvider().getAccessToken();
                // A null name stays null; otherwise it is converted to a String, as is the
                // password.
                getAuthClient().createUser(clientToken,
                        identifier,
                        name == null ? null : name.toString(),
                        password.toString(),
                        new CallbackAdapter<Void>("Creating new user") {
                            @Override
                            public void onFailure(FlowError error) {
                                callback.onFailure(error);
                            }

                            @Override
                            public void onSuccess(Void aVoid) {
                                // The password is passed on as the original CharSequence, not as
                                // the String sent above.
                                callback.onSuccess(new SignupFlow(configuration, password));
                            }
                        }
                );
            }
        });
    }
}
