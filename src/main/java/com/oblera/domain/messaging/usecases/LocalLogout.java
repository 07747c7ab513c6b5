/*
 * Logs out on the device only. closeSession is called on each holder in closeSessionList, in the
 * order block, messaging, counter, file manager and object locator, and then the optional callback
 * is told the logout succeeded. Nothing is sent to the server, so the callback always receives
 * true once the loop completes.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.BlockAgent;
import com.oblera.domain.messaging.CounterAgent;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.MessagingObjectLocator;
import com.oblera.domain.messaging.attachment.download.FileManager;
import com.oblera.domain.messaging.notifications.UnregisterDeviceCallback;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

@AutoValue
public abstract class LocalLogout implements Logout {

    public static LocalLogout create(
            BlockAgent blockAgent, MessagingAgent messagingAgent,
            CounterAgent counterAgent, FileManager fileManager,
            MessagingObjectLocator messagingObjectLocator) {

        // Arrays.asList fixes both the close order and the list size.
        return new AutoValue_LocalLogout(
                Arrays.asList(blockAgent, messagingAgent, counterAgent, fileManager, messagingObjectLocator));
    }

    abstract @NonNull List<CloseSession> closeSessionList();

    @Override
    public void logout(String userId) {
        // Same as the two-argument form, with no callback.
        logout(userId, null);
    }

    @Override
    public void logout(String userId, UnregisterDeviceCallback unregisterDeviceCallback) {
        // Runs synchronously; an exception from any closeSession stops the loop, and the callback
        // is then never called.
        for (CloseSession closeSession : closeSessionList())
            closeSession.closeSession();
        // A null callback is skipped.
        if (unregisterDeviceCallback != null) unregisterDeviceCallback.onUnregisterFinish(true);
        Timber.i("Device has been unregistered");
    }

}
