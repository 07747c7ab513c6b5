/*
 * Listens for connectivity-change broadcasts and passes the current connected state to an
 * IsNetworkAvailable instance. The no-argument constructor takes that instance from the
 * MessagingUI object locator. The other constructor and create take it directly.
 * provideIntentFilter builds the matching filter for registering the receiver at runtime.
 */
package com.oblera.domain.messaging.ui.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

import com.oblera.domain.messaging.ui.MessagingUI;
import com.oblera.domain.messaging.ui.utils.IsNetworkAvailable;
import com.oblera.domain.messaging.utils.ObjectsUtils;

import timber.log.Timber;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Priority set on the filter; for ordered broadcasts, higher values are delivered earlier.
     */
    public static final int INTENT_PRIORITY = 100;
    public static final String ANDROID_NET_CONN_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    @NonNull
    private final IsNetworkAvailable isNetworkAvailable;

    /**
     * MessagingUI must already be set up, since the dependency is looked up at construction.
     */
    public NetworkChangeReceiver() {
        this.isNetworkAvailable = MessagingUI.getInstance()
                .getObjectLocator()
                .provideIsNetworkAvailable();
    }

    public NetworkChangeReceiver(@NonNull IsNetworkAvailable isNetworkAvailable) {
        this.isNetworkAvailable = isNetworkAvailable;
    }

    public static IntentFilter provideIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ANDROID_NET_CONN_CONNECTIVITY_CHANGE);
        intentFilter.setPriority(INTENT_PRIORITY);
        return intentFilter;
    }

    public static NetworkChangeReceiver create(@NonNull IsNetworkAvailable isNetworkAvailable) {
        return new NetworkChangeReceiver(isNetworkAvailable);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (ObjectsUtils.isNonNull(connectivityManager)) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            // No active network counts as disconnected; a network that is still connecting counts
            // as connected.
            boolean isConnected = ObjectsUtils.isNonNull(activeNetwork)
                    && activeNetwork.isConnectedOrConnecting();

            // Runs on every broadcast, so an unchanged state is reported again.
            isNetworkAvailable.changes(isConnected);

            Timber.d(isConnected ? "Network is available" : "Network is not available");
        } else {
            // Without a ConnectivityManager, no state is reported.
            Timber.d("ConnectivityManager is null");
        }
    }
}
