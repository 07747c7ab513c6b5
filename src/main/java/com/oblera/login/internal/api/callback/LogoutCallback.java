package com.oblera.login.internal.api.callback;

import android.content.Context;

import com.oblera.login.intent.LocalBroadcastIntent;
import com.oblera.login.internal.network.model.AccessToken;
import com.oblera.login.model.User;
import com.oblera.login.model.UserImpl;
import com.oblera.login.network.callback.RequestCallback;

/**
 * The server ended the session of the given token; the callback gets that user's id (subject id,
 * else legacy id).
 */
public class LogoutCallback extends RequestCallbackAdapter<Void, String> {

    private final AccessToken accessToken;

    public LogoutCallback(Context context, AccessToken accessToken, RequestCallback<String> callback) {
        super(context, callback, LocalBroadcastIntent.EVENT_NAME_USER_SIGN_OUT);
        this.accessToken = accessToken;
    }

    @Override
    void onSuccess(Void body) {
        User user = UserImpl.Factory.getInstance().createFrom(accessToken);
        deliver(user.getSubjectId() != null ? user.getSubjectId() : user.getLegacyUserId());
    }
}
