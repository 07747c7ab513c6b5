// Stand-in for com.appnexus.opensdk.NativeAdSDK (AppNexus SDK is not served here): remembers which view
// tracks which native ad; sends no impressions or clicks.
package com.appnexus.opensdk;

import android.view.View;
import java.util.Map;
import java.util.WeakHashMap;

public class NativeAdSDK {
  private static final Map<View, NativeAdResponse> trackedViews = new WeakHashMap<>();

  public static void registerTracking(NativeAdResponse response, View view, NativeAdEventListener listener) {
    trackedViews.put(view, response);
  }

  public static void unRegisterTracking(View view) {
    trackedViews.remove(view);
  }
}
