// Stand-in for com.google.firebase.FirebaseApp (Firebase here is AndroidX-based and needs Google services
// resources): the default app, created on first initialisation, connects to nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
  private static FirebaseApp defaultApp;

  private final Context applicationContext;

  private FirebaseApp(Context applicationContext) {
    this.applicationContext = applicationContext;
  }

  public static synchronized FirebaseApp initializeApp(Context context) {
    if (defaultApp == null) {
      defaultApp = new FirebaseApp(context.getApplicationContext());
    }
    return defaultApp;
  }
}
