/*
 * Binds the icon-option row views once per holder. On each render it lets subclasses fill the
 * views through bind(), then lays out the icon and text block according to whether the value text
 * is empty.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.multilevel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.common.FilterRenderer;

public abstract class MultiLevelRenderer extends FilterRenderer<MultiLevelItem> {

  protected static final long DEBOUNCE_TIMER_DURATION = 300;

  protected long lastClickTime = System.currentTimeMillis();

  private RelativeLayout cellContainer;
  protected ImageView cellIcon;
  protected TextView cellTitle;
  protected TextView cellValue;
  protected ImageView cellArrow;
  protected RadioButton cellRadio;

  @Override protected void onCreate(View view) {
    super.onCreate(view);
    cellContainer = (RelativeLayout) bind(R.id.cell_option_icon_container);
    cellIcon = (ImageView) bind(R.id.cell_option_icon);
    cellTitle = (TextView) bind(R.id.cell_option_icon_title);
    cellValue = (TextView) bind(R.id.cell_option_icon_value);
    cellArrow = (ImageView) bind(R.id.cell_option_icon_arrow);
    cellRadio = (RadioButton) bind(R.id.cell_option_icon_radio);
  }

  @Override public void render() {
    // Subclasses fill the texts first because the layout step below reads the value text they set.
    bind();
    updateCellOptionIcon();
  }

  protected void bind() {

  }

  private void updateCellOptionIcon() {
    // Example: value "5 km" has length 4, so the flag is true, the value stays visible and nothing
    // is centered vertically. An empty value gives false, which hides the value and centers both
    // the icon and the text block vertically.
    boolean shouldAlignCenterVertical = isEmptyCellValue();
    cellValue.setVisibility(shouldAlignCenterVertical ? View.VISIBLE : View.GONE);
    // New params are built on every render, so rules such as CENTER_VERTICAL from an earlier item
    // in a recycled row do not carry over.
    RelativeLayout.LayoutParams layoutParamContainer = getRelativeLayoutParams();
    layoutParamContainer.addRule(RelativeLayout.END_OF, R.id.cell_option_icon);

    RelativeLayout.LayoutParams layoutParamIcon = getRelativeLayoutParams();
    layoutParamIcon.setMarginEnd(
        getContext().getResources().getDimensionPixelSize(R.dimen.northstar_padding_default));
    layoutParamIcon.addRule(RelativeLayout.ALIGN_PARENT_START);

    if (!shouldAlignCenterVertical) {
      layoutParamContainer.addRule(RelativeLayout.CENTER_VERTICAL);
      layoutParamIcon.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    cellContainer.setLayoutParams(layoutParamContainer);
    cellIcon.setLayoutParams(layoutParamIcon);
  }

  private boolean isEmptyCellValue() {
    return cellValue.getText().length() > 0;
  }

  private RelativeLayout.LayoutParams getRelativeLayoutParams() {
    return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
  }
}
