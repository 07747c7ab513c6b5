// Stand-in for com.appnexus.opensdk.NativeAdResponse (AppNexus SDK is not served here): a loaded native ad.
package com.appnexus.opensdk;

import android.graphics.Bitmap;

public interface NativeAdResponse {
  String getTitle();

  String getDescription();

  Bitmap getIcon();

  String getIconUrl();

  String getImageUrl();
}
