/*
 * Lets a screen ask its host to recolor the status bar from a color resource id.
 */
package com.oblera.android.rocket.features.navigation.discovery;

import android.support.annotation.ColorRes;

public interface StatusBarColorChanger {

  void changeStatusBarColor(@ColorRes int color);
}
