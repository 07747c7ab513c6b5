// Stand-in for com.appnexus.opensdk.NativeAdRequestListener (AppNexus SDK is not served here).
package com.appnexus.opensdk;

public interface NativeAdRequestListener {
  void onAdLoaded(NativeAdResponse response);

  void onAdFailed(ResultCode errorcode);
}
