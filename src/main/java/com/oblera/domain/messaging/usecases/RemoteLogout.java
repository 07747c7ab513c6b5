/*
 * Logs the user out locally and on the server. It closes each session holder, unregisters the
 * device's push token for the user with retries, and disconnects from the real-time channel.
 * Session holders are closed synchronously first; unregistration and disconnect are then handed to
 * two separate executors. The optional UnregisterDeviceCallback reports only whether
 * unregistration succeeded, while the disconnect result is only logged.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.BlockAgent;
import com.oblera.domain.messaging.CounterAgent;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.MessagingObjectLocator;
import com.oblera.domain.messaging.RegisterDeviceAgent;
import com.oblera.domain.messaging.action.ObservableExecutor;
import com.oblera.domain.messaging.action.SingleExecutor;
import com.oblera.domain.messaging.attachment.download.FileManager;
import com.oblera.domain.messaging.notifications.DeviceTokenProvider;
import com.oblera.domain.messaging.notifications.UnregisterDeviceCallback;
import com.oblera.domain.messaging.repositories.source.message.MessageDatabaseSource;
import com.oblera.domain.messaging.utils.SingleRetryWithDelay;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

@AutoValue
public abstract class RemoteLogout implements Logout {

    /**
     * Same retry settings and device type as RemoteInitialize; package-private so code in this
     * package can read them.
     */
    static final int DELAY_IN_MILLISECONDS = 30_000;
    static final int MAX_ATTEMPTS = 30;
    static final String DEVICE_TYPE = "ANDROID";

    @NonNull abstract RegisterDeviceAgent registerDeviceAgent();
    @NonNull abstract DeviceTokenProvider deviceTokenProvider();
    @NonNull abstract ConnectToRtm connectToRtm();
    @NonNull abstract SingleExecutor executor();
    @NonNull abstract List<CloseSession> closeSessionList();
    @NonNull abstract ObservableExecutor observableExecutor();

    /**
     * Package-private factory taking an explicit SingleExecutor. The holder list order (locator,
     * block, messaging, counter, file manager, message database, RTM event registration) is also
     * the close order.
     */
    static RemoteLogout create(
            RegisterDeviceAgent registerDeviceAgent,
            DeviceTokenProvider deviceTokenProvider,
            ConnectToRtm connectToRtm,
            SingleExecutor executor,
            MessagingObjectLocator messagingObjectLocator,
            BlockAgent blockAgent,
            MessagingAgent messagingAgent,
            CounterAgent CounterAgent,
            FileManager fileManager,
            MessageDatabaseSource messageDatabaseSource,
            RegisterToRtmEvents registerToRtmEvents,
            ObservableExecutor observableExecutor) {
        return new AutoValue_RemoteLogout(
                registerDeviceAgent,
                deviceTokenProvider,
                connectToRtm,
                executor,
                Arrays.asList(messagingObjectLocator, blockAgent, messagingAgent, CounterAgent,
                fileManager, messageDatabaseSource, registerToRtmEvents), observableExecutor);
    }

    /**
     * Public factory that uses SingleExecutor.createIOMainThread() as the executor; otherwise
     * identical to the one above.
     */
    public static RemoteLogout create(
            RegisterDeviceAgent messagingGateway,
            DeviceTokenProvider deviceTokenProvider,
            ConnectToRtm connectToRtm,
            MessagingObjectLocator messagingObjectLocator,
            BlockAgent blockAgent,
            MessagingAgent messagingAgent,
            CounterAgent CounterAgent,
            FileManager fileManager,
            MessageDatabaseSource messageDatabaseSource,
            RegisterToRtmEvents registerToRtmEvents,
            ObservableExecutor observableExecutor) {
        return new AutoValue_RemoteLogout(
                messagingGateway,
                deviceTokenProvider,
                connectToRtm,
                SingleExecutor.createIOMainThread(),
                Arrays.asList(messagingObjectLocator, blockAgent, messagingAgent, CounterAgent,
                        fileManager, messageDatabaseSource, registerToRtmEvents), observableExecutor);
    }

    @Override
    public void logout(String userId) {
        logout(userId, null);
    }

    @Override
    public void logout(String userId, UnregisterDeviceCallback unregisterDeviceCallback) {
        // Local sessions, including RTM event registration, are closed before the server calls are
        // started.
        for (CloseSession closeSession : closeSessionList())
            closeSession.closeSession();
        // Uses deviceTokenProvider, which must be non-null here, unlike in RemoteInitialize.
        unregisterDevice(userId, unregisterDeviceCallback);
        // Started after unregistration has been handed to its executor, without waiting for it to
        // finish.
        xmppLogout();
    }

    private void unregisterDevice(String userId,
                                  final UnregisterDeviceCallback unregisterDeviceCallback) {
        executor().execute(SingleExecutor.paramBuilder(createUnregisterObservable(userId))
                .onSuccess(() -> {
                    if (unregisterDeviceCallback != null)
                        unregisterDeviceCallback.onUnregisterFinish(true);
                })
                .onError(() -> {
                    if (unregisterDeviceCallback != null)
                        unregisterDeviceCallback.onUnregisterFinish(false);
                })
        );
    }

    private void xmppLogout() {
        // The outcome is only logged and never reaches the caller's callback.
        observableExecutor().execute(ObservableExecutor.Companion.paramBuilder(
                connectToRtm().disconnect())
                .onSuccess(aBoolean -> Timber.d("RTM Logged out"))
                .onError(throwable -> Timber.e(throwable,"RTM ERROR logging out"))
        );
    }

    private Single<Boolean> createUnregisterObservable(String userId) {
        // As in RemoteInitialize, the outer retryWhen resubscribes from the token fetch, so each
        // failed unregister call fetches the token again.
        return deviceTokenProvider().provideDeviceToken()
                .retryWhen(new SingleRetryWithDelay(MAX_ATTEMPTS, DELAY_IN_MILLISECONDS,
                        executor().executionContext().getSubscribeScheduler()))

                .flatMap(token -> unregisterToken(userId, token))
                .retryWhen(new SingleRetryWithDelay(MAX_ATTEMPTS, DELAY_IN_MILLISECONDS,
                        executor().executionContext().getSubscribeScheduler()));
    }

    private Single<Boolean> unregisterToken(String userId, String token) {
        // Sends userId, token and the fixed device type.
        return registerDeviceAgent().unregisterDevice(userId, token, DEVICE_TYPE);
    }

}
