// Stand-in for com.appnexus.opensdk.AdSize (AppNexus SDK is not served here): a banner size in dp.
package com.appnexus.opensdk;

public class AdSize {
  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
