// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging is not usable here).
package com.google.firebase.messaging;

public class FirebaseMessaging {
  public static final String INSTANCE_ID_SCOPE = "FCM";
}
