/*
 * Draws one region row in the multi-level list and turns taps into listener calls. bind fills the
 * title and value from the region. It shows an arrow when the row has sub-regions, and otherwise a
 * radio button holding its selected state. Both the row and the radio are wired to the same
 * debounced click handler.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

import android.view.View;

import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelItemClickListener;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelRenderer;

public class MultiLevelRegionRenderer extends MultiLevelRenderer {

  private final MultiLevelItemClickListener multiLevelItemClickListener;

  MultiLevelRegionRenderer(MultiLevelItemClickListener multiLevelItemClickListener) {
    this.multiLevelItemClickListener = multiLevelItemClickListener;
  }

  @Override protected void bind() {
    super.bind();
    MultiLevelRegion multiLevelRegion = (MultiLevelRegion) getContent();
    renderRegionItem(multiLevelRegion);
    // The row and the radio share one handler, so a tap on either counts toward the same 300 ms
    // window.
    getRootView().setOnClickListener(view -> preventDoubleClick(multiLevelRegion));
    cellRadio.setOnClickListener(view -> preventDoubleClick(multiLevelRegion));
  }

  private void renderRegionItem(MultiLevelRegion multiLevelRegion) {
    cellIcon.setVisibility(View.GONE);
    cellTitle.setText(multiLevelRegion.getRegionName());
    cellValue.setText(multiLevelRegion.getSubRegionName());
    if (multiLevelRegion.hasSubRegions()) {
      showArrowButton();
    } else {
      showRadioButton(multiLevelRegion.isSelected());
    }
  }

  private void showArrowButton() {
    cellRadio.setVisibility(View.GONE);
    cellArrow.setVisibility(View.VISIBLE);
  }

  private void showRadioButton(boolean isSelected) {
    cellArrow.setVisibility(View.GONE);
    cellRadio.setVisibility(View.VISIBLE);
    cellRadio.setChecked(isSelected);
  }

  private void preventDoubleClick(MultiLevelRegion multiLevelRegion) {
    long currentTime = System.currentTimeMillis();
    // Ignore clicks arriving within 300 ms of the previous one
    if (currentTime - lastClickTime < 300L) {
      return;
    }
    onRegionItemClicked(multiLevelRegion);
    // The time is recorded only for clicks that get through, so rapid repeated taps keep being
    // compared against the last accepted one.
    lastClickTime = currentTime;
  }

  private void onRegionItemClicked(MultiLevelRegion multiLevelRegion) {
    if (multiLevelRegion.hasSubRegions()) {
      multiLevelItemClickListener.onArrowItemClick(multiLevelRegion, getAdapterItemPosition());
    } else {
      // Checks the radio at once so the tap shows before the listener reacts.
      cellRadio.setChecked(true);
      multiLevelItemClickListener.onRadioItemClick(multiLevelRegion, getAdapterItemPosition());
    }
  }
}
