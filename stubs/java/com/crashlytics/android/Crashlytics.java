// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics is not served here): logs locally, reports nothing.
package com.crashlytics.android;

import android.util.Log;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
  private static final String TAG = "Crashlytics";

  public static void log(int priority, String tag, String msg) {
    Log.println(priority, tag, msg);
  }

  public static void logException(Throwable throwable) {
    Log.w(TAG, "logException", throwable);
  }

  public static void setString(String key, String value) {
  }

  public static void setUserIdentifier(String identifier) {
  }
}
