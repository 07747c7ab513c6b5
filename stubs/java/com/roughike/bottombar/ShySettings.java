// Stand-in for com.roughike.bottombar.ShySettings (BottomBar is not served here): brings a bar that was
// moved out of sight back into view.
package com.roughike.bottombar;

public class ShySettings {
  private final BottomBar bottomBar;

  ShySettings(BottomBar bottomBar) {
    this.bottomBar = bottomBar;
  }

  public void showBar() {
    bottomBar.animate().translationY(0);
  }
}
