/*
 * Binds one category row of the multi-level list and turns taps into listener calls. bind() sets
 * the title to the top-level name and the value to the sub-category name. It picks an icon from
 * the top-level id and shows an arrow for rows with sub-categories or a radio that reflects the
 * selection. Taps on the row or the radio pass a time gate. Accepted taps then call
 * onArrowItemClick for rows with sub-categories and onRadioItemClick for the rest, each with the
 * adapter position.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelItemClickListener;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelRenderer;

public class MultiLevelCategoryRenderer extends MultiLevelRenderer {

  private final MultiLevelItemClickListener multiLevelItemClickListener;

  MultiLevelCategoryRenderer(MultiLevelItemClickListener multiLevelItemClickListener) {
    super();
    this.multiLevelItemClickListener = multiLevelItemClickListener;
  }

  @Override protected void bind() {
    // The base bind runs first, and the content and cell views used below are read after it.
    super.bind();
    MultiLevelCategory multiLevelCategory = (MultiLevelCategory) getContent();
    renderCategoryItem(multiLevelCategory);
    // The row and the radio share one handler, so a tap on either counts toward the same time
    // gate.
    getRootView().setOnClickListener(view -> preventDoubleClick(multiLevelCategory));
    cellRadio.setOnClickListener(view -> preventDoubleClick(multiLevelCategory));
  }

  private void renderCategoryItem(MultiLevelCategory multiLevelCategory) {
    cellTitle.setText(multiLevelCategory.getCategoryName());
    cellValue.setText(multiLevelCategory.getSubCategoryName());
    // The icon follows the top-level category, so all children of one parent share its icon.
    @DrawableRes final int resIcon = getCategoryIcon(multiLevelCategory.getParentCategory().getId());
    final Drawable iconDrawable = ContextCompat.getDrawable(getContext(), resIcon);
    cellIcon.setImageDrawable(iconDrawable);
    // Decided on the top-level category, so a selected child of a parent with sub-categories still
    // shows an arrow rather than a radio.
    if (multiLevelCategory.hasSubCategories()) {
      showArrowButton();
    } else {
      showRadioButton(multiLevelCategory.isSelected());
    }
  }

  private void preventDoubleClick(MultiLevelCategory multiLevelCategory) {
    long currentTime = System.currentTimeMillis();
    // Ignore clicks arriving within 300 ms of the previous one
    if (currentTime - lastClickTime < 300L) return;
    onCategoryItemClicked(multiLevelCategory);
    // The timestamp moves only when a click is accepted. With clicks at 0, 200 and 350 ms, the
    // second is dropped, and the third runs because 350 minus 0 is not below 300.
    lastClickTime = currentTime;
  }

  private void onCategoryItemClicked(MultiLevelCategory multiLevelCategory) {
    if (multiLevelCategory.hasSubCategories()) {
      multiLevelItemClickListener.onArrowItemClick(multiLevelCategory, getAdapterItemPosition());
    } else {
      // Checks the radio at once as visual feedback, before the listener receives the row.
      cellRadio.setChecked(true);
      multiLevelItemClickListener.onRadioItemClick(multiLevelCategory, getAdapterItemPosition());
    }
  }

  @DrawableRes
  private int getCategoryIcon(String parentId) {
    // Several ids map to the same drawable, and any id not listed falls back to the generic icon;
    // a switch on a String throws NullPointerException for null, so parentId must be non-null.
    switch (parentId) {
      case "1":
        return R.drawable.ic_category_real_estate;
      case "191":
        return R.drawable.ic_category_jobs;
      case "8":
        return R.drawable.ic_category_vehicles;
      case "15":
        return R.drawable.ic_category_home_and_personal;
      case "18":
        return R.drawable.ic_category_children_and_mothers;
      case "19":
        return R.drawable.ic_category_gardening;
      case "20":
        return R.drawable.ic_category_clothing;
      case "30":
        return R.drawable.ic_category_electronics;
      case "44":
        return R.drawable.ic_category_wedding_and_party;
      case "51":
        return R.drawable.ic_category_animals;
      case "56":
        return R.drawable.ic_category_repair_and_construction;
      case "68":
        return R.drawable.ic_category_services;
      case "23":
        return R.drawable.ic_category_leisure;
      case "178":
        return R.drawable.ic_category_leisure;
      case "37":
        return R.drawable.ic_category_jobs;
      case "157":
        return R.drawable.ic_category_real_estate;
      case "175":
        return R.drawable.ic_category_clothing;
      case "192":
        return R.drawable.ic_category_repair_and_construction;
      case "43":
        return R.drawable.ic_category_other;
      default:
        return R.drawable.ic_category_all;
    }
  }

  private void showArrowButton() {
    // Each helper hides one control and shows the other, so a recycled row never shows both the
    // arrow and the radio.
    cellRadio.setVisibility(View.GONE);
    cellArrow.setVisibility(View.VISIBLE);
  }

  private void showRadioButton(boolean isSelected) {
    cellArrow.setVisibility(View.GONE);
    cellRadio.setVisibility(View.VISIBLE);
    // Sets the checked state on every bind, so a reused view does not keep the previous row's
    // state.
    cellRadio.setChecked(isSelected);
  }
}
