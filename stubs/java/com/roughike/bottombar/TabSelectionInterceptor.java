// Stand-in for com.roughike.bottombar.TabSelectionInterceptor (BottomBar is not served here): returning true
// keeps a tapped tab from being selected.
package com.roughike.bottombar;

public interface TabSelectionInterceptor {
  boolean shouldInterceptTabSelection(int oldTabId, int newTabId);
}
