// Stand-in for com.appnexus.opensdk.AdView (AppNexus SDK is not served here): the view an ad is shown in.
// There is no ad server, so every request ends in onAdRequestFailed(UNABLE_TO_FILL), posted like a reply.
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public abstract class AdView extends FrameLayout {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<String[]> customKeywords = new ArrayList<>();
  private AdListener adListener;
  private int memberId;
  private String inventoryCode;

  AdView(Context context) {
    super(context);
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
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

  /**
   * setShouldServePSAs and setOpensNativeBrowser drop their argument here, whereas the AppNexus
   * view keeps both for its ad requests and clicks.
   */
  public void setShouldServePSAs(boolean shouldServePSAs) {
  }

  public void setOpensNativeBrowser(boolean opensNativeBrowser) {
  }

  public boolean loadAdOffscreen() {
    if (inventoryCode == null) {
      return false;
    }
    handler.post(() -> {
      if (adListener != null) {
        adListener.onAdRequestFailed(this, ResultCode.UNABLE_TO_FILL);
      }
    });
    return true;
  }

  public void activityOnResume() {
  }

  public void activityOnPause() {
  }

  public void activityOnDestroy() {
    handler.removeCallbacksAndMessages(null);
  }
}
