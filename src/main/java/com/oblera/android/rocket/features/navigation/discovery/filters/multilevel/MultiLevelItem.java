package com.oblera.android.rocket.features.navigation.discovery.filters.multilevel;

/**
 * Entry of the multi-level filter list, which tracks whether it is the selected one.
 */
public interface MultiLevelItem {

  boolean isSelected();

  void setSelected(boolean selected);
}
