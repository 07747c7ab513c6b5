/*
 * Registers this device's push token with the backend, then connects to the real-time channel when
 * messaging logs in. login hands the registration Single to the SingleExecutor and then calls
 * connectToRtm().connect() directly, so the connection does not wait for registration to succeed.
 * Both the token fetch and the registration call are wrapped in SingleRetryWithDelay, which runs
 * on the executor's subscribe scheduler.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.RegisterDeviceAgent;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.notifications.DeviceTokenProvider;
import com.oblera.domain.messaging.utils.SingleRetryWithDelay;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

@AutoValue
public abstract class RemoteInitialize implements InitializeMessaging {

    /**
     * Delay and attempt limit passed to both retry wrappers.
     */
    private static final int DELAY_IN_MILLISECONDS = 30_000;
    private static final int MAX_ATTEMPTS = 30;
    private static final String DEVICE_TYPE = "ANDROID";

    @NonNull abstract RegisterDeviceAgent registerDeviceAgent();
    @NonNull abstract SingleExecutor executor();
    @Nullable abstract DeviceTokenProvider deviceTokenProvider();
    @NonNull abstract ConnectToRtm connectToRtm();

    public static RemoteInitialize create(
            RegisterDeviceAgent messagingGateway,
            SingleExecutor executor,
            DeviceTokenProvider deviceTokenProvider,
            ConnectToRtm connectToRtm) {
        return new AutoValue_RemoteInitialize(messagingGateway, executor, deviceTokenProvider, connectToRtm);
    }

    @Override
    public void login() {
        // Default callbacks only log the outcome.
        login(new Consumer<Boolean>() {
                  @Override
                  public void accept(Boolean aBoolean) {
                      Timber.i("Device has been registered");
                  }
              },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "Error registering the device");
                    }
                }
        );
    }

    /**
     * Package-private overload that lets a caller supply its own outcome callbacks.
     */
    void login(Consumer<Boolean> onSuccess, Consumer<Throwable> onError) {
        executor().execute(SingleExecutor.paramBuilder(createRegistrationObservable())
                .onError(onError)
                .onSuccess(onSuccess)
        );
        // Runs whether or not registration later fails, including when deviceTokenProvider is
        // null.
        connectToRtm().connect();
    }

    @NonNull
    private Single<Boolean> createRegistrationObservable() {
        if (deviceTokenProvider() != null) {
            // The second retryWhen sits after flatMap, so a failed registerDevice call
            // resubscribes the whole chain, and the token is fetched again before each retry.
            return deviceTokenProvider().provideDeviceToken()
                    .retryWhen(new SingleRetryWithDelay(
                            MAX_ATTEMPTS,
                            DELAY_IN_MILLISECONDS,
                            executor().executionContext().getSubscribeScheduler()))
                    .flatMap(this::registerToken)
                    .retryWhen(new SingleRetryWithDelay(
                            MAX_ATTEMPTS,
                            DELAY_IN_MILLISECONDS,
                            executor().executionContext().getSubscribeScheduler()));
        } else {
            // Delivered to the onError consumer; no retry applies on this path.
            return Single.error(new IllegalStateException("deviceTokenProvider is null"));
        }
    }

    private Single<Boolean> registerToken(String token) {
        // Device type is always the fixed "ANDROID" constant.
        return registerDeviceAgent().registerDevice(token, DEVICE_TYPE);
    }

}
