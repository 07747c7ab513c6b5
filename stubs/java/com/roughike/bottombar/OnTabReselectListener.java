// Stand-in for com.roughike.bottombar.OnTabReselectListener (BottomBar is not served here).
package com.roughike.bottombar;

public interface OnTabReselectListener {
  void onTabReSelected(int tabId);
}
