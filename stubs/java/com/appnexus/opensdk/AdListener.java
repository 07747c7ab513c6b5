// Stand-in for com.appnexus.opensdk.AdListener (AppNexus SDK is not served here): banner callbacks.
package com.appnexus.opensdk;

public interface AdListener {
  void onAdLoaded(AdView adView);

  void onAdLoaded(NativeAdResponse nativeAdResponse);

  void onAdRequestFailed(AdView adView, ResultCode resultCode);

  void onAdExpanded(AdView adView);

  void onAdCollapsed(AdView adView);

  void onAdClicked(AdView adView);

  void onAdClicked(AdView adView, String clickUrl);
}
