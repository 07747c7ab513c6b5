package com.oblera.knocker.android.api.subscribe;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.oblera.knocker.android.Knocker;
import com.oblera.knocker.android.api.RetryingCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class sends subscribe and unsubscribe requests for the device token that Knocker stores.
 * Each call builds its API from the given base URL and credentials.
 */
public class KnockerClientSubscriber {
    /**
     * Subscribe sends these two values as separate fields. Unsubscribe joins them as
     * "mobile-android".
     */
    private static final String CHANNEL = "mobile";
    private static final String SUB_CHANNEL = "android";
    private static final String SUBSCRIBE_ERROR_MESSAGE = "Token not available, can't " +
            "subscribe a user";
    private static final String UNSUBSCRIBE_ERROR_MESSAGE = "Token not available, can't " +
            "unsubscribe a user, are you sure Knocker is storing the token?";
    private static final String TAG =
            KnockerClientSubscriber.class.getSimpleName();

    /**
     * Subscribe an user with a user id so it can start to receive notifications.
     *
     * @param baseUrl
     *          the base url for Knocker's endpoints
     * @param userId
     *          the user id of the logged in user
     * @param knockerKey
     *          the key used to access Knocker's dashboard
     * @param secret
     *          the secret used to access Knocker's dashboard
     */
    public void subscribe(HttpUrl baseUrl,
                          String userId,
                          String knockerKey,
                          String secret) {
        ClientSubscriberApi api = ClientSubscriberApiProvider.provide(baseUrl, knockerKey, secret);
        String token = Knocker.getToken();
        // A null or empty token stops the call before any request. Here it is only logged, with no
        // exception or callback.
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, SUBSCRIBE_ERROR_MESSAGE);
            return;
        }
        SubscriptionPayload payload = new SubscriptionPayload(
                userId,
                CHANNEL,
                SUB_CHANNEL,
                token,
                null);
        // This overload passes no callback, so the outcome is not reported. Retries follow
        // ServerErrorRetryChecker.
        api.subscribe(payload).enqueue(new RetryingCall.ServerErrorRetryChecker());
    }

    /**
     * Subscribe an user with a user id so it can start to receive notifications, using a callback.
     *
     * @param baseUrl
     *          the base url for Knocker's endpoints
     * @param userId
     *          the user id of the logged in user
     * @param knockerKey
     *          the key used to access Knocker's dashboard
     * @param secret
     *          the secret used to access Knocker's dashboard
     * @param knockerRequestCallback
     *          the callback used to receive the event of the subscribe call
     */
    public void subscribe(HttpUrl baseUrl,
                          String userId,
                          String knockerKey,
                          String secret,
                          KnockerRequestCallback knockerRequestCallback) {
        ClientSubscriberApi api = ClientSubscriberApiProvider.provide(baseUrl, knockerKey, secret);
        String token = Knocker.getToken();
        if (TextUtils.isEmpty(token)) {
            // knockerRequestCallback must be non-null. A missing token is reported to it
            // synchronously on the caller's thread, and no request is made.
            knockerRequestCallback.onFailure(new KnockerClientException(SUBSCRIBE_ERROR_MESSAGE));
            return;
        }
        SubscriptionPayload payload = new SubscriptionPayload(
                userId,
                CHANNEL,
                SUB_CHANNEL,
                token,
                null);
        // The InternalCallback receives the outcome only after the retry logic has finished with
        // the call.
        api.subscribe(payload).enqueue(
                new InternalCallback(knockerRequestCallback),
                new RetryingCall.ServerErrorRetryChecker());
    }

    /**
     * Unsubscribe an user from Knocker, so it stops receiving notifications to the device, using
     * the device's channel along with the token stored by {@link Knocker}.
     *
     * @param baseUrl
     *          the base url for Knocker's endpoints
     * @param userId
     *          the user id of the logged in user
     * @param knockerKey
     *          the key used to access Knocker's dashboard
     * @param secret
     *          the secret used to access Knocker's dashboard
     */
    public void unsubscribe(HttpUrl baseUrl,
                            String userId,
                            String knockerKey,
                            String secret) {
        ClientSubscriberApi api = ClientSubscriberApiProvider.provide(baseUrl, knockerKey, secret);
        String token = Knocker.getToken();
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, UNSUBSCRIBE_ERROR_MESSAGE);
            return;
        }
        api.unsubscribe(
                userId,
                CHANNEL + "-" + SUB_CHANNEL,
                token).enqueue(new RetryingCall.ServerErrorRetryChecker());
    }

    /**
     * Unsubscribe an user from Knocker, so it stops receiving notifications to the device, using
     * the device's channel along with the token stored by {@link Knocker}. Using a callback.
     *
     * @param baseUrl
     *          the base url for Knocker's endpoints
     * @param userId
     *          the user id of the logged in user
     * @param knockerKey
     *          the key used to access Knocker's dashboard
     * @param secret
     *          the secret used to access Knocker's dashboard
     * @param knockerRequestCallback
     *          the callback used to receive the event of the unsubscribe call
     */
    public void unsubscribe(HttpUrl baseUrl,
                            String userId,
                            String knockerKey,
                            String secret,
                            KnockerRequestCallback knockerRequestCallback) {
        ClientSubscriberApi api = ClientSubscriberApiProvider.provide(baseUrl, knockerKey, secret);
        String token = Knocker.getToken();
        if (TextUtils.isEmpty(token)) {
            // A missing token is reported synchronously through the callback, and nothing is sent.
            knockerRequestCallback.onFailure(
                    new KnockerClientException(UNSUBSCRIBE_ERROR_MESSAGE));
            return;
        }
        api.unsubscribe(
                userId,
                CHANNEL + "-" + SUB_CHANNEL,
                token)
                .enqueue(
                        new InternalCallback(knockerRequestCallback),
                        new RetryingCall.ServerErrorRetryChecker());
    }

    /**
     * Internal callback to handle the unsubscribe and subscribe logic.
     */
    private static class InternalCallback implements Callback<Void> {
        private final KnockerRequestCallback knockerRequestCallback;


        private InternalCallback(KnockerRequestCallback knockerRequestCallback) {
            this.knockerRequestCallback = knockerRequestCallback;
        }

        /**
         * Retrofit delivers every HTTP response here, error statuses included. The status code is
         * passed through without interpretation.
         */
        @Override
        public void onResponse(@NonNull Call<Void> call,
                               @NonNull Response<Void> response) {
            List<KnockerRequestCallback.ResponseHeader> headers = new ArrayList<>();
            // Headers are copied by index, keeping their order and any repeated names as separate
            // entries.
            for (int i = 0; i < response.headers().size(); i++) {
                headers.add(
                        new KnockerRequestCallback.ResponseHeader(
                                response.headers().name(i),
                                response.headers().value(i)));
            }
            KnockerRequestCallback.KnockerResponse knockerResponse =
                    new KnockerRequestCallback.KnockerResponse(response.code(), headers);
            knockerRequestCallback.onResponse(knockerResponse);
        }

        @Override
        public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
            knockerRequestCallback.onFailure(t);
        }
    }
}
