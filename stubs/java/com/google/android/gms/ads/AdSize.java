// Stand-in for com.google.android.gms.ads.AdSize (play-services-ads is not served here): ad sizes by kind.
package com.google.android.gms.ads;

public final class AdSize {
  public static final AdSize SEARCH = new AdSize(-3, 0);

  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
