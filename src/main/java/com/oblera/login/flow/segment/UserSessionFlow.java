/*
 * Covers what a logged-in user can do next: resume a stored session, log out, persist the session
 * and request one-time codes. The static resume methods find a refresh token, in the "userstore"
 * preferences or in TokenStore, and exchange it through a fresh AuthClient. They store the new
 * access token in the configuration's provider and pass a new UserSessionFlow to the callback.
 * Instance methods read the current access token from that same provider, so a token must already
 * be set there. persistSession writes the keys that resumeSession and resumeLatestSession read
 * back.
 */
package com.oblera.login.flow.segment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.oblera.login.internal.tracking.Tracker;
import com.oblera.login.internal.network.AuthClient;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.network.model.OneTimeCodeResponse;
import com.oblera.login.internal.util.Preconditions;
import com.oblera.login.internal.util.TokenStore;
import com.oblera.login.flow.callback.CallbackAdapter;
import com.oblera.login.flow.callback.FlowCallback;
import com.oblera.login.flow.callback.LoginCallback;
import com.oblera.login.flow.model.Configuration;
import com.oblera.login.flow.model.FlowError;
import com.oblera.login.model.User;
import com.oblera.login.model.UserImpl;

/**
 * Segments the processes available after a successful login.
 */
public final class UserSessionFlow extends FlowSegment {

    private final User user;

    /**
     * The root constructor. Created after a successful login.
     * @param cfg Configuration.
     * @param user The user.
     */
    public UserSessionFlow(@NonNull final Configuration cfg, @NonNull final User user) {
        this(cfg, user, null);
    }

    /**
     * Constructor with an optional client.
     * @param cfg Configuration.
     * @param user The user.
     * @param client Auth client.
     */
    public UserSessionFlow(@NonNull final Configuration cfg, @NonNull final User user, @Nullable final AuthClient client) {
        super(cfg, client);
        this.user = user;
    }

    /**
     * Shared by all three resume paths, which differ only in where the refresh token comes from. A
     * new AuthClient is built from cfg for every call, and the refreshed user is rebuilt from the
     * returned token rather than taken from any stored User.
     */
    private static void refreshAndResume(
            @NonNull final String refreshToken,
            @NonNull final Configuration cfg,
            @NonNull final LoginCallback callback) {

        final AuthClient authClient = new AuthClient(cfg);
        authClient.refreshAccessToken(cfg.getClientId(), cfg.getClientSecret(), refreshToken, new CallbackAdapter<AccessToken>
                ("Refreshing access token to resume session") {
            @Override
            public void onSuccess(final AccessToken result) {
                // The provider is updated before the new segment is built, so calls on that
                // segment (logout, one-time codes) use the refreshed token.
                cfg.getAccessTokenProvider().setAccessToken(result);
                callback.onSuccess(new UserSessionFlow(cfg, UserImpl.Factory.getInstance().createFrom(result)));
            }

            @Override
            public void onFailure(final FlowError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Possibly resumes the session of the user that was active most recently.
     *
     * @param context Activity/application context.
     * @param cfg Configuration.
     * @param callback Callback.
     */
    public static void resumeLatestSession(
            @NonNull final Context context,
            @NonNull final Configuration cfg,
            @NonNull final LoginCallback callback) {
        Preconditions.checkArguments(context, cfg, callback);
        final SharedPreferences preferences = context.getSharedPreferences("userstore", Context.MODE_PRIVATE);
        // "latestsession" is overwritten by each persistSession call, so only the most recently
        // persisted user can be resumed here; null means nothing was ever persisted and no network
        // call is made.
        final String refreshToken = preferences.getString("latestsession", null);
        if (refreshToken != null) {
            refreshAndResume(refreshToken, cfg, callback);
        } else {
            callback.onFailure(new FlowError.Builder()
                    .type(FlowError.ErrorType.PRECONDITION_FAILED)
                    .message("Unable to resume user session, no previous user sessions found")
                    .build());
        }
    }

    /**
     * Possibly resumes the session of the user specified by the userId that is provided.
     *
     * @param context Activity/application context.
     * @param cfg Configuration.
     * @param old userId of requested user's session needing to be resumed.
     * @param callback Callback.
     */
    public static void resumeLatestSessionCompat(
            @NonNull final Context context,
            @NonNull final Configuration cfg,
            @NonNull final String old,
            @NonNull final LoginCallback callback) {
        Preconditions.checkArguments(context, cfg, old, callback);
        // Look up a stored access token for the given id
        final TokenStore tokenStore = new TokenStore(context);
        // TokenStore is a separate store from the "userstore" preferences, keyed by the given id;
        // a null result reports PRECONDITION_FAILED without a refresh attempt.
        final AccessToken oldAccessToken = tokenStore.getAccessToken(old);
        if (oldAccessToken != null) {
            refreshAndResume(oldAccessToken.getRefreshToken(), cfg, callback);
        } else {
            callback.onFailure(new FlowError.Builder()
                    .type(FlowError.ErrorType.PRECONDITION_FAILED)
                    .message("Unable to resume a compat user session, no previous session found")
                    .build());
        }
    }

    /**
     * Resumes session of a user.
     *
     * @param context Activity/application context.
     * @param cfg Configuration.
     * @param userId User's id.
     * @param callback Callback.
     */
    public static void resumeSession(
            @NonNull final Context context,
            @NonNull final Configuration cfg,
            @NonNull final String userId,
            @NonNull final LoginCallback callback) {
        Preconditions.checkArguments(context, cfg, userId, callback);
        final SharedPreferences prefs = context.getSharedPreferences("userstore", Context.MODE_PRIVATE);
        // The key is the raw user id, matching the first putString in persistSession, so the
        // caller must pass the same id form that persistSession chose (subject id, or legacy id
        // when the subject id is null).
        final String refreshToken = prefs.getString(userId, null);
        if (refreshToken != null) {
            refreshAndResume(refreshToken, cfg, callback);
        } else {
            callback.onFailure(new FlowError.Builder()
                    .type(FlowError.ErrorType.PRECONDITION_FAILED)
                    .message("Unable to resume user session, no previous session found for user: " + userId)
                    .build());
        }
    }

    /**
     * Logs out the received user.
     * @param callback Callback.
     */
    public void doLogout(@NonNull final FlowCallback<String> callback) {
        final Configuration cfg = getConfiguration();
        getAuthClient().logout(cfg.getAccessTokenProvider().getAccessToken(), new CallbackAdapter<Void>
                ("Logging out user") {
            @Override
            public void onSuccess(Void result) {
                // The id reported to the callback comes from the token the provider holds after
                // logout succeeds, not from the user field. Here an empty subject id also falls
                // back to the legacy id, while persistSession falls back only on null.
                final User user = UserImpl.Factory.getInstance().createFrom(cfg.getAccessTokenProvider().getAccessToken());
                // Tracker user and session state is cleared only on success; a failed logout
                // leaves it untouched.
                Tracker.getInstance().getState().resetUser();
                Tracker.getInstance().getState().resetSession();
                callback.onSuccess(!TextUtils.isEmpty(user.getSubjectId()) ? user
                        .getSubjectId()
                        : user.getLegacyUserId());
            }

            @Override
            public void onFailure(final FlowError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Returns the current user.
     */
    public User getUser() {
        return user;
    }

    /**
     * Persists the user session.
     * @param context Context.
     * @return True if successful.
     */
    public boolean persistSession(@NonNull final Context context) {
        // Same id choice as TermsCheckFlow.doAccept; it decides the key that resumeSession must
        // later be given.
        final String userId = user.getSubjectId() != null ? user.getSubjectId() : user.getLegacyUserId();
        // commit() is called below, so the editor's changes are applied before returning.
        @SuppressLint("CommitPrefEdits")
        final SharedPreferences.Editor editor = context.getSharedPreferences("userstore", Context.MODE_PRIVATE).edit();
        // This assumes the provider currently holds a token; its refresh token is what the resume
        // methods exchange later.
        final String refreshToken = getConfiguration().getAccessTokenProvider().getAccessToken().getRefreshToken();
        editor.putString(userId, refreshToken);
        // Each persist replaces "latestsession", so the last persisted user wins; the per-user key
        // stays for resumeSession.
        editor.putString("latestsession", refreshToken);
        // commit() writes synchronously on the calling thread and returns whether the write
        // succeeded.
        return editor.commit();
    }

    /**
     * Request a one time code.
     * @param callback Callback.
     */
    public void requestOneTimeCode(@NonNull final FlowCallback<String> callback) {
        // The callback is checked before any request is sent.
        Preconditions.checkNotNull(callback);
        final AuthClient client = getAuthClient();
        final Configuration cfg = getConfiguration();

        client.requestOneTimeCode(
                cfg.getClientId(),
                cfg.getAccessTokenProvider().getAccessToken(),
                new CallbackAdapter<OneTimeCodeResponse>
                ("Requesting one time code") {

            @Override
            public void onFailure(FlowError error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(OneTimeCodeResponse oneTimeCodeResponse) {
                // Only the code string reaches the caller; the rest of the response is dropped.
                final String oneTimeCode = oneTimeCodeResponse.getCode();
                callback.onSuccess(oneTimeCode);
            }
        });
    }

    /**
     * Request a one time session code.
     * @param userId User's id.
     * @param callback Callback.
     */
    public void requestOneTimeSessionCode(@NonNull final String userId, @NonNull final FlowCallback<String> callback) {
        Preconditions.checkArguments(userId, callback);
        final Configuration cfg = getConfiguration();
        final AuthClient client = getAuthClient();

        // Unlike requestOneTimeCode, the target user id is sent along with the client id and the
        // current token.
        client.requestOneTimeSessionCode(
                cfg.getClientId(),
                cfg.getAccessTokenProvider().getAccessToken(),
                userId,
                new CallbackAdapter<OneTimeCodeResponse>
                        ("Requesting one time session code") {

                    @Override
                    public void onFailure(FlowError error) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onSuccess(OneTimeCodeResponse oneTimeCodeResponse) {
                        final String oneTimeSessionCode = oneTimeCodeResponse.getCode();
                        callback.onSuccess(oneTimeSessionCode);
                    }
                });
    }
}
