/*
 * Turns a successful one-time code answer into the code string, which is broadcast under the
 * one-time code event and handed to the callback.
 */
package com.oblera.login.internal.api.callback;

import android.content.Context;

import com.oblera.login.intent.LocalBroadcastIntent;
import com.oblera.login.internal.network.model.OneTimeCodeResponse;
import com.oblera.login.network.callback.RequestCallback;

/**
 * Hands over the issued one-time code.
 */
public class OneTimeCodeCallback extends RequestCallbackAdapter<OneTimeCodeResponse, String> {

    public OneTimeCodeCallback(Context context, RequestCallback<String> callback) {
        super(context, callback, LocalBroadcastIntent.EVENT_NAME_ONETIME_CODE);
    }

    @Override
    void onSuccess(OneTimeCodeResponse response) {
        deliver(response.getCode());
    }
}
