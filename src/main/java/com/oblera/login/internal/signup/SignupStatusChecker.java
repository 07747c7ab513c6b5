/*
 * Runs one sign-up status request for a fixed identifier and reports to a FlowCallback: on success
 * the server answer and the identifier are wrapped in a SignupStatus, and a failure's FlowError is
 * passed through unchanged.
 */
package com.oblera.login.internal.signup;

import com.oblera.login.flow.callback.CallbackAdapter;
import com.oblera.login.flow.callback.FlowCallback;
import com.oblera.login.flow.model.Configuration;
import com.oblera.login.flow.model.FlowError;
import com.oblera.login.internal.network.AuthClient;
import com.oblera.login.internal.network.model.SignupResponse;
import com.oblera.login.model.SignupStatus;

/**
 * Asks the sign-in server whether an identifier exists, is available and is verified.
 */
public class SignupStatusChecker {

    private final String identifier;
    private final Configuration configuration;
    private final AuthClient authClient;

    public SignupStatusChecker(String identifier, Configuration configuration) {
        this.identifier = identifier;
        this.configuration = configuration;
        // Each checker has its own AuthClient, so its Retrofit instance is built on the first
        // checkStatus call.
        this.authClient = new AuthClient(configuration);
    }

    public void checkStatus(final FlowCallback<SignupStatus> callback) {
        authClient.checkSignupStatus(configuration.getClientId(), configuration.getClientSecret(), identifier,
                new CallbackAdapter<SignupResponse>("Checking signup status") {
                    @Override
                    public void onSuccess(SignupResponse response) {
                        // Uses the identifier given to the constructor, not one echoed by the
                        // server.
                        callback.onSuccess(new SignupStatus(identifier, response));
                    }

                    @Override
                    public void onFailure(FlowError error) {
                        callback.onFailure(error);
                    }
                });
    }
}
