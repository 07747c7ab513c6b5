/*
 * Entry point for logging in, either with a password or passwordless via a code. Both methods
 * first secure a client session through ensureClientSession, then call the AuthClient. A password
 * login stores the returned user token, reports it to the tracker and runs
 * assertUserAgreementsAcceptedAndProceed. That method fetches the agreements status and hands the
 * LoginCallback either a session flow or a terms flow. A passwordless start returns a
 * CodeConfirmationFlow, which later runs the same agreements check. The shared AccessTokenProvider
 * carries the token between these calls.
 */
package com.oblera.login.flow.segment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.login.internal.tracking.Tracker;
import com.oblera.login.internal.network.AuthClient;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.network.model.AgreementsResult;
import com.oblera.login.internal.network.model.ApiResponse;
import com.oblera.login.internal.network.model.PasswordlessToken;
import com.oblera.login.internal.util.Preconditions;
import com.oblera.login.flow.callback.CallbackAdapter;
import com.oblera.login.flow.callback.FlowCallback;
import com.oblera.login.flow.callback.LoginCallback;
import com.oblera.login.flow.model.AccessTokenProvider;
import com.oblera.login.flow.model.Configuration;
import com.oblera.login.flow.model.FlowError;
import com.oblera.login.model.User;
import com.oblera.login.model.UserImpl;

import java.util.Locale;

/**
 * A flow for doing logins.
 */

public class Login extends ClientCreditedFlowSegment {

    /**
     * No AuthClient is passed, so FlowSegment builds one from this configuration.
     */
    public Login(@NonNull Configuration configuration) {
        super(configuration);
    }

    /**
     * Public and static, and also called from CodeConfirmationFlow. The provider must already hold
     * the user token, because its current token is what the agreements request sends.
     */
    public static void assertUserAgreementsAcceptedAndProceed(@NonNull final Configuration configuration,
            @NonNull final AuthClient authClient,
            @NonNull final User user,
            @NonNull final LoginCallback callback) {

        // Uses the subject id, or the legacy user id when the subject id is null.
        authClient.fetchAgreementsStatus(user.getSubjectId() != null ? user.getSubjectId() : user.getLegacyUserId(),
                configuration.getAccessTokenProvider().getAccessToken(),
                new CallbackAdapter<ApiResponse<AgreementsResult>>("Fetching user agreements state") {
                    @Override
                    public void onSuccess(ApiResponse<AgreementsResult> agreementsResultApiResponse) {
                        // When every agreement is accepted, a ready session flow is returned;
                        // otherwise the user is routed to the terms flow, and onSuccess is not
                        // called.
                        if (agreementsResultApiResponse.getData().agreements.allAccepted()) {
                            callback.onSuccess(new UserSessionFlow(configuration, user, authClient));
                        } else {
                            callback.onAgreementUpdate(new TermsCheckFlow(configuration, user, authClient));
                        }
                    }

                    @Override
                    public void onFailure(FlowError error) {
                        callback.onFailure(error);
                    }
                });
    }

    /**
     * Logs in passwordless, will sends a security code sent to the given contact info string.
     *
     * @param identifier              account identifier like email or phone number
     * @param contactInfo             email or phone number
     * @param codeConfirmationGetter callback receiving the code confirmation flow
     */
    public void passwordless(@NonNull final String identifier,
            String contactInfo,
            @NonNull final FlowCallback<CodeConfirmationFlow> codeConfirmationGetter) {
        // A null locale makes the full overload use the device's default locale.
        passwordless(identifier, contactInfo, null, codeConfirmationGetter);
    }

    /**
     * Logs in passwordless, will sends a security code sent to the given contact info string.
     *
     * @param identifier              account identifier like email or phone number
     * @param contactInfo             email or phone number
     * @param locale                  the locale for the passwordless code template
     * @param codeConfirmationGetter callback receiving the code confirmation flow
     */
    public void passwordless(@NonNull final String identifier,
            final String contactInfo,
            @Nullable final Locale locale,
            @NonNull final FlowCallback<CodeConfirmationFlow> codeConfirmationGetter) {
        // Arguments are checked before the client session is requested.
        Preconditions.checkNotNull(identifier, contactInfo, codeConfirmationGetter);
        // A client-session failure reaches codeConfirmationGetter directly, and the code request
        // is not sent.
        ensureClientSession(codeConfirmationGetter, new InitSuccessful() {
            @Override
            public void initSuccessful() {

                // Tracked once the client session exists, just before the code request.
                Tracker.getInstance().getEventTracker().trackPasswordlessStart(contactInfo);

                final AuthClient authClient = getAuthClient();
                final Configuration configuration = Login.this.getConfiguration();

                authClient.startPasswordless(configuration.getClientId(), configuration.getClientSecret(), identifier,
                        contactInfo,
                        locale != null ? locale : Locale.getDefault(),
                        new CallbackAdapter<PasswordlessToken>("Logging in passwordless") {
                            @Override
                            public void onFailure(FlowError error) {
                                codeConfirmationGetter.onFailure(error);
                            }

                            @Override
                            public void onSuccess(PasswordlessToken tokenRequest) {
                                // This segment's AuthClient is passed on, so the confirmation step
                                // reuses the same client instead of building a new one.
                                codeConfirmationGetter.onSuccess(
                                        new CodeConfirmationFlow(configuration, identifier, contactInfo,
                                                tokenRequest, authClient));
                            }
                        });
            }
        });
    }

    /**
     * Performs a login with username and password combination.
     *
     * @param identifier account identifier like email or phone number
     * @param password   for the account
     * @param callback   a callback for handling success or failure response
     */
    public void withPassword(@NonNull final String identifier,
            @NonNull final String password,
            @NonNull final LoginCallback callback) {
        Preconditions.checkNotNull(identifier, password, callback);
        // Same client-session guard as passwordless; a failure there reaches the LoginCallback.
        ensureClientSession(callback, new InitSuccessful() {
            @Override
            public void initSuccessful() {
                final AuthClient authClient = getAuthClient();
                final Configuration configuration = Login.this.getConfiguration();

                authClient.loginWithPassword(configuration.getClientId(), configuration.getClientSecret(), identifier,
                        password,
                        new CallbackAdapter<AccessToken>("Logging in with password") {
                            @Override
                            public void onFailure(FlowError error) {
                                callback.onFailure(error);
                            }

                            @Override
                            public void onSuccess(AccessToken accessToken) {
                                AccessTokenProvider accessTokenProvider = configuration.getAccessTokenProvider();
                                // Stored before the user is created and agreements are checked,
                                // because the agreements request reads its token from this
                                // provider.
                                accessTokenProvider.setAccessToken(accessToken);

                                final User user = UserImpl.Factory.getInstance().createFrom(accessToken);
                                // Subject id preferred, legacy user id as fallback.
                                final String accountId = user.getSubjectId() != null ? user.getSubjectId() : user.getLegacyUserId();
                                Tracker.getInstance().getEventTracker().identifyUser(accountId);
                                Tracker.getInstance().getEventTracker().trackLoginSuccess();

                                // The final outcome comes from the agreements check, not from this
                                // login response alone.
                                assertUserAgreementsAcceptedAndProceed(configuration, authClient, user, callback);
                            }
                        }
                );
            }
        });
    }
}
