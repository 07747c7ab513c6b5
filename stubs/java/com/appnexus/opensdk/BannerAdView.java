// Stand-in for com.appnexus.opensdk.BannerAdView (AppNexus SDK is not served here): a banner with its sizes.
package com.appnexus.opensdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class BannerAdView extends AdView {
  private List<AdSize> adSizes = new ArrayList<>();
  private int autoRefreshInterval;

  public BannerAdView(Context context) {
    super(context);
  }

  public void setAdSize(int width, int height) {
    adSizes = new ArrayList<>();
    adSizes.add(new AdSize(width, height));
  }

  public void setAdSizes(List<AdSize> adSizes) {
    this.adSizes = new ArrayList<>(adSizes);
  }

  public void setAutoRefreshInterval(int interval) {
    autoRefreshInterval = interval;
  }
}
