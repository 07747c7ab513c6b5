/*
 * Callbacks for taps on a row's arrow or radio, with the item and its position.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multilevel;

public interface MultiLevelItemClickListener {

  void onArrowItemClick(MultiLevelItem item, int position);

  void onRadioItemClick(MultiLevelItem item, int position);
}
