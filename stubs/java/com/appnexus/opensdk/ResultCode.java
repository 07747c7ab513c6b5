// Stand-in for com.appnexus.opensdk.ResultCode (AppNexus SDK is not served here): why an ad request failed.
package com.appnexus.opensdk;

public enum ResultCode {
  UNABLE_TO_FILL
}
