/*
 * Forwards every broadcast delivered to this receiver, whatever its action or extras, as a bare
 * local broadcast with the NETWORKCHANGE action, so listeners registered with
 * LocalBroadcastManager for that action hear of it inside the app process.
 */
package com.oblera.spt.tracking.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.oblera.spt.tracking.sdk.log.SPTLogContainer;

public class ConnectivityReceiver extends BroadcastReceiver {
    public static final String NETWORKCHANGE = "com.oblera.spt.tracking.sdk.receivers.ConnectivityReceiver.NETWORKCHANGE";
    private static final String TAG = ConnectivityReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        SPTLogContainer.logger.d(TAG, "Local broadcast of network state change.");
        // A fresh intent with no extras is sent and the received intent is dropped, so listeners
        // learn only that a change happened.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(NETWORKCHANGE));
    }
}
