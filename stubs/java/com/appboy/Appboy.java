// Stand-in for com.appboy.Appboy (Braze/Appboy SDK is not served here): one instance per process, sends nothing.
package com.appboy;

import android.content.Context;

public class Appboy {
  private static Appboy instance;

  private final AppboyUser currentUser = new AppboyUser();
  private String pushToken;

  public static synchronized Appboy getInstance(Context context) {
    if (instance == null) {
      instance = new Appboy();
    }
    return instance;
  }

  public void registerAppboyPushMessages(String registrationId) {
    pushToken = registrationId;
  }

  public AppboyUser getCurrentUser() {
    return currentUser;
  }
}
