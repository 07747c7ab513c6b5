/*
 * Completes a sign-up request: the endpoint answers with no body, so success is delivered as null;
 * the adapter receives the sign-up event name.
 */
package com.oblera.login.internal.api.callback;

import android.content.Context;

import com.oblera.login.intent.LocalBroadcastIntent;
import com.oblera.login.network.callback.RequestCallback;

/**
 * The account was created.
 */
public class SignupCallback extends RequestCallbackAdapter<Void, Void> {

    public SignupCallback(Context context, RequestCallback<Void> callback) {
        super(context, callback, LocalBroadcastIntent.EVENT_NAME_USER_SIGN_UP);
    }

    @Override
    void onSuccess(Void body) {
        deliver(null);
    }
}
