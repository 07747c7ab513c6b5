// Stand-in for com.appnexus.opensdk.NativeAdEventListener (AppNexus SDK is not served here).
package com.appnexus.opensdk;

public interface NativeAdEventListener {
  void onAdWasClicked();

  void onAdWasClicked(String clickUrl, String fallbackURL);

  void onAdWillLeaveApplication();
}
