// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging is not usable
// here): a plain Service; whoever hosts the pushes calls onMessageReceived/onNewToken on it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  public void onMessageReceived(RemoteMessage remoteMessage) {
  }

  public void onNewToken(String token) {
  }
}
