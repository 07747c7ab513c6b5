// Stand-in for com.appboy.support.AppboyLogger (Braze/Appboy SDK is not served here): keeps the log level.
package com.appboy.support;

public class AppboyLogger {
  private static int logLevel;

  public static void setLogLevel(int level) {
    logLevel = level;
  }
}
