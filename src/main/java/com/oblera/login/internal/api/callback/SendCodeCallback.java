/*
 * Handles a successful code request: the passwordless token from the server is written to the
 * TokenStore, replacing any earlier one, and deliver is then called with null, since the caller
 * gets no value.
 */
package com.oblera.login.internal.api.callback;

import android.content.Context;

import com.oblera.login.intent.LocalBroadcastIntent;
import com.oblera.login.internal.network.model.PasswordlessToken;
import com.oblera.login.internal.util.TokenStore;
import com.oblera.login.network.callback.RequestCallback;

/**
 * A code was sent: its passwordless token is stored for the token request and for resending.
 */
public class SendCodeCallback extends RequestCallbackAdapter<PasswordlessToken, Void> {

    private final TokenStore tokenStore;

    public SendCodeCallback(Context context, TokenStore tokenStore, RequestCallback<Void> callback) {
        super(context, callback, LocalBroadcastIntent.EVENT_NAME_CODE_SEND);
        this.tokenStore = tokenStore;
    }

    @Override
    void onSuccess(PasswordlessToken token) {
        // A null token here removes the stored one, because TokenStore writes a null value as a
        // key removal.
        tokenStore.savePasswordlessToken(token);
        deliver(null);
    }
}
