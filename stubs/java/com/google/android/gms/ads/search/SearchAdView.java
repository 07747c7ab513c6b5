// Stand-in for com.google.android.gms.ads.search.SearchAdView (play-services-ads / AdSense for Search is not
// served here). There is no ad server, so every load ends in onAdFailedToLoad(no fill), posted like a reply.
package com.google.android.gms.ads.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class SearchAdView extends FrameLayout {
  private static final int ERROR_CODE_NO_FILL = 3;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;

  public SearchAdView(Context context) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(DynamicHeightSearchAdRequest request) {
    handler.post(() -> {
      if (adListener != null) {
        adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
      }
    });
  }

  public void destroy() {
    handler.removeCallbacksAndMessages(null);
  }
}
