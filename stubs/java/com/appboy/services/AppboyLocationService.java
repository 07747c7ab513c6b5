// Stand-in for com.appboy.services.AppboyLocationService (Braze/Appboy SDK is not served here): collects no location.
package com.appboy.services;

import android.content.Context;

public class AppboyLocationService {
  public static void requestInitialization(Context context) {
  }
}
