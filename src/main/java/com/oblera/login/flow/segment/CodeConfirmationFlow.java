/*
 * Second step of passwordless login: holds the identifier, the contact info and the token returned
 * when the code was sent, then validates the code the user enters. doValidation exchanges the code
 * and token for an access token and stores it in the shared provider. It then records the login
 * with the tracker and hands over to the agreements check in Login, which ends in a session flow
 * or a terms flow. resendCode asks for a new code and replaces the stored token, so later
 * validations use the latest one.
 */
package com.oblera.login.flow.segment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.login.Manager;
import com.oblera.login.internal.tracking.Tracker;
import com.oblera.login.internal.network.AuthClient;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.network.model.PasswordlessToken;
import com.oblera.login.internal.util.Preconditions;
import com.oblera.login.flow.callback.CallbackAdapter;
import com.oblera.login.flow.callback.FlowCallback;
import com.oblera.login.flow.callback.LoginCallback;
import com.oblera.login.flow.model.Configuration;
import com.oblera.login.flow.model.FlowError;
import com.oblera.login.model.User;
import com.oblera.login.model.UserImpl;

import java.util.Arrays;

/**
 * Handles code validation to perform login.
 */
public final class CodeConfirmationFlow extends FlowSegment {

    private final String identifier;
    private final String contactInfo;
    /**
     * Not final, because resendCode replaces it with the token from the newest request.
     */
    private PasswordlessToken codeRequest;

    public CodeConfirmationFlow(@NonNull Configuration configuration,
            @NonNull String identifier,
            @NonNull String contactInfo,
            @NonNull PasswordlessToken tokenRequest) {
        this(configuration, identifier, contactInfo, tokenRequest, null);
    }

    public CodeConfirmationFlow(@NonNull Configuration configuration,
            @NonNull String identifier,
            @NonNull String contactInfo,
            @NonNull PasswordlessToken tokenRequest,
            @Nullable AuthClient authClient) {
        super(configuration, authClient);
        // Null arguments are checked before the fields are assigned.
        Preconditions.checkNotNull(identifier, contactInfo, tokenRequest);
        this.identifier = identifier;
        this.contactInfo = contactInfo;
        this.codeRequest = tokenRequest;
    }

    public void doValidation(@NonNull final String code, @Nullable String[] scopes, @NonNull final LoginCallback callback) {
        // Null scopes default to the single scope "openid"; an array that is passed is used as
        // given.
        scopes = scopes == null ? new String[]{"openid"} : scopes;

        // Arrays.toString renders the scopes as text; for example, the default becomes "[openid]".
        Tracker.getInstance().getEventTracker()
                .trackCodeValidation(contactInfo, Arrays.toString(scopes), code, codeRequest.getToken());

        final AuthClient authClient = getAuthClient();
        final Configuration configuration = getConfiguration();
        authClient.validatePasswordlessCode(configuration.getClientId(), configuration.getClientSecret(), identifier,
                code, codeRequest.getToken(),
                scopes, new CallbackAdapter<AccessToken>("Validating passwordless token") {
                    @Override
                    public void onSuccess(AccessToken token) {
                        // The user is built from the token; for identification the subject id is
                        // preferred, falling back to the legacy user id when the subject id is
                        // null.
                        User user = UserImpl.Factory.getInstance().createFrom(token);
                        // Stores the user token in the provider before the agreements are fetched.
                        configuration.getAccessTokenProvider().setAccessToken(token);

                        Tracker.getInstance().getEventTracker()
                                .identifyUser(user.getSubjectId() != null ? user.getSubjectId() : user.getLegacyUserId());
                        Tracker.getInstance().getEventTracker().trackLoginSuccess();

                        // The final outcome comes from the agreements check: a UserSessionFlow, a
                        // TermsCheckFlow, or the fetch error.
                        Login.assertUserAgreementsAcceptedAndProceed(configuration, authClient, user, callback);
                    }

                    @Override
                    public void onFailure(FlowError error) {
                        callback.onFailure(error);
                    }
                });
    }

    public void resendCode(@NonNull final FlowCallback<Void> callback) {
        Configuration configuration = getConfiguration();

        getAuthClient().resendPasswordlessCode(configuration.getClientId(), configuration.getClientSecret(), codeRequest,
                new CallbackAdapter<PasswordlessToken>("Resending confirmation code") {
                    @Override
                    public void onFailure(FlowError error) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSuccess(PasswordlessToken result) {
                        // The token is replaced before the success callback, so a validation
                        // started from within that callback uses the new token.
                        CodeConfirmationFlow.this.codeRequest = result;
                        // Completion is the only result, hence null for Void.
                        callback.onSuccess(null);
                    }
                });
    }
}
