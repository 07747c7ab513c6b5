// Stand-in for com.roughike.bottombar.OnTabSelectListener (BottomBar is not served here).
package com.roughike.bottombar;

public interface OnTabSelectListener {
  void onTabSelected(int tabId);
}
