/*
 * Told the path of a tapped gallery image and whether it is now selected.
 */
package com.oblera.android.rocket.ui.adapters;

public interface ItemSelectedCallback {
  void itemClicked(String path, boolean isSelected);
}
