/*
 * Records a user's acceptance of the terms with the auth service and, on success, hands the caller
 * a session segment for the same user. The user is kept in a field while configuration and the
 * optional client go to FlowSegment. doAccept sends the user's id and the current access token.
 * The callback then receives either the error or a new UserSessionFlow that shares this segment's
 * configuration and client.
 */
package com.oblera.login.flow.segment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.oblera.login.internal.network.AuthClient;
import com.oblera.login.internal.network.model.AcceptTermsResult;
import com.oblera.login.internal.network.model.ApiResponse;
import com.oblera.login.flow.callback.CallbackAdapter;
import com.oblera.login.flow.callback.LoginCallback;
import com.oblera.login.flow.model.Configuration;
import com.oblera.login.flow.model.FlowError;
import com.oblera.login.model.User;

public final class TermsCheckFlow extends FlowSegment {

    private final User user;

    public TermsCheckFlow(@NonNull final Configuration cfg, @NonNull final User user) {
        this(cfg, user, null);
    }

    public TermsCheckFlow(
            @NonNull final Configuration cfg,
            @NonNull final User user,
            @Nullable final AuthClient client) {
        super(cfg, client);
        this.user = user;
    }

    public void doAccept(@NonNull final LoginCallback callback) {
        // The subject id is preferred; the legacy id is used only when the subject id is null, so
        // an empty subject id is still sent.
        final String userId = user.getSubjectId() != null ? user.getSubjectId() : user.getLegacyUserId();
        final AuthClient client = getAuthClient();
        final Configuration cfg = getConfiguration();
        client.acceptTerms(userId, cfg.getAccessTokenProvider().getAccessToken(), new CallbackAdapter<ApiResponse<AcceptTermsResult>>
                ("Accepting terms for user") {
            @Override
            public void onFailure(FlowError error) {
                callback.onFailure(error);
            }
            @Override
            public void onSuccess(ApiResponse<AcceptTermsResult> responseContainer) {
                // The response body is ignored; passing the same cfg and client means the session
                // segment keeps using this access token provider.
                callback.onSuccess(new UserSessionFlow(cfg, user, client));
            }
        });
    }
}
