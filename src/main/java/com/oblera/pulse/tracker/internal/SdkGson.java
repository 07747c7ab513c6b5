/*
 * Hands out one shared Gson built by SDKGson.createDBGson, created lazily when Holder is first
 * loaded.
 */
package com.oblera.pulse.tracker.internal;

import com.google.gson.Gson;
import com.oblera.shared.events.SDKGson;

public class SdkGson {
  static class Holder {
    static final Gson SDK_GSON = SDKGson.createDBGson();
  }

  public static Gson get() {
    return Holder.SDK_GSON;
  }
}
