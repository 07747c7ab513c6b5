// Stand-in for com.appnexus.opensdk.NativeAdRequest (AppNexus SDK is not served here). There is no ad
// server, so every request ends in onAdFailed(UNABLE_TO_FILL), posted like a reply.
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class NativeAdRequest {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<String[]> customKeywords = new ArrayList<>();
  private final String placementId;
  private String inventoryCode;
  private int memberId;
  private NativeAdRequestListener listener;
  private boolean loadIcon;
  private boolean loadImage;

  public NativeAdRequest(Context context, String placementId) {
    this.placementId = placementId;
  }

  public NativeAdRequest(Context context, String inventoryCode, int memberId) {
    this.placementId = null;
    this.inventoryCode = inventoryCode;
    this.memberId = memberId;
  }

  public void setInventoryCodeAndMemberID(int memberId, String inventoryCode) {
    this.memberId = memberId;
    this.inventoryCode = inventoryCode;
  }

  public void addCustomKeywords(String key, String value) {
    customKeywords.add(new String[] {key, value});
  }

  public void clearCustomKeywords() {
    customKeywords.clear();
  }

  public void setListener(NativeAdRequestListener listener) {
    this.listener = listener;
  }

  /**
   * The icon and image flags are only stored; with no ad ever loaded neither is fetched, unlike
   * AppNexus, which downloads them with the ad.
   */
  public void shouldLoadIcon(boolean loadIcon) {
    this.loadIcon = loadIcon;
  }

  public void shouldLoadImage(boolean loadImage) {
    this.loadImage = loadImage;
  }

  public boolean loadAd() {
    if (listener == null || (placementId == null && inventoryCode == null)) {
      return false;
    }
    final NativeAdRequestListener requestListener = listener;
    handler.post(() -> requestListener.onAdFailed(ResultCode.UNABLE_TO_FILL));
    return true;
  }
}
