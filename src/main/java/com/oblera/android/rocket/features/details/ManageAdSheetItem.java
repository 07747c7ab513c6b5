/*
 * One row of a manage-ad bottom sheet: a title, an optional icon and an integer that tells the
 * caller which action the row stands for.
 */
package com.oblera.android.rocket.features.details;

import android.graphics.drawable.Drawable;

import com.oblera.android.rocket.northstarui.components.sheet.SheetItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ManageAdSheetItem extends SheetItem {

  /**
   * These are the values callers pass as itemType. The constructor accepts any int and does not
   * check it against these.
   */
  static final int MANAGE_ITEM_TYPE_EDIT = 0;
  static final int MANAGE_ITEM_TYPE_DELETE = 1;

  private final String name;
  private final Drawable icon;
  private int itemType;

  ManageAdSheetItem(int itemType, String name, Drawable icon) {
    this.itemType = itemType;
    this.name = name;
    this.icon = icon;
  }

  int getItemType() {
    return itemType;
  }

  @NotNull @Override public String getSheetTitle() {
    return name;
  }

  @Nullable @Override public Drawable getIconDrawable() {
    return icon;
  }
}
