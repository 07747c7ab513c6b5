/*
 * Runs only on a successful answer. The token is set on the Manager and the passwordless token
 * cleared before the user is built and delivered, so the Manager already holds the new token when
 * the sign-in broadcast and the callback fire.
 */
package com.oblera.login.internal.api.callback;

import android.content.Context;

import com.oblera.login.Manager;
import com.oblera.login.intent.LocalBroadcastIntent;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.internal.tracking.Tracker;
import com.oblera.login.internal.util.TokenStore;
import com.oblera.login.model.User;
import com.oblera.login.model.UserImpl;
import com.oblera.login.network.callback.RequestCallback;

/**
 * A user token was requested: it becomes the Manager's (stored) token, the used passwordless token
 * is dropped, and the callback gets the signed-in user.
 */
public class LoginCallback extends RequestCallbackAdapter<AccessToken, User> {

    private final TokenStore tokenStore;

    public LoginCallback(Context context, TokenStore tokenStore, RequestCallback<User> callback) {
        super(context, callback, LocalBroadcastIntent.EVENT_NAME_USER_SIGN_IN);
        this.tokenStore = tokenStore;
    }

    @Override
    void onSuccess(AccessToken token) {
        Manager.getInstance().setAccessToken(token);
        tokenStore.savePasswordlessToken(null);

        User user = UserImpl.Factory.getInstance().createFrom(token);
        // Tracking identifies the user by subject id and falls back to the legacy user id when the
        // subject id is null. For example, a token without a subject id is identified by its
        // legacy id.
        Tracker.getInstance().getEventTracker()
                .identifyUser(user.getSubjectId() != null ? user.getSubjectId() : user.getLegacyUserId());
        Tracker.getInstance().getEventTracker().trackLoginSuccess();
        deliver(user);
    }
}
