/*
 * Wraps a Category as one row of the multi-level list and resolves everything against the
 * top-level category. A category with no parent counts as top-level; otherwise its parent is the
 * top level. The title always shows the top-level name and the value shows the child name, and a
 * mutable flag holds the radio selection.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelItem;

public class MultiLevelCategory implements MultiLevelItem {

  private final Category category;
  private boolean isSelected;

  MultiLevelCategory(Category category) {
    this.category = category;
  }

  public String getCategoryName() {
    return isParentLevelCategory() ? category.getName() : getParentNameFromSubCategory();
  }

  String getSubCategoryName() {
    // Empty for a top-level category and for a child whose id equals its parent's id, so only a
    // distinct sub-category shows a second label.
    return !isParentLevelCategory() && !getParentId().equals(getCategoryId()) ? category.getName() : "";
  }

  public String getCategoryId() {
    return category.getId();
  }

  public Category getParentCategory() {
    return isParentLevelCategory() ? category : category.getParentCategory();
  }

  public Category getCategory() {
    return category;
  }

  String getParentId() {
    // A child needs a non-null parent here. A top-level category answers with its own id, so a
    // parent and each of its children report the same parent id.
    return isParentLevelCategory() ? category.getId() : category.getParentCategory().getId();
  }

  private boolean isParentLevelCategory() {
    return category.getParentCategory() == null;
  }

  private String getParentNameFromSubCategory() {
      return category.getParentCategory().getName();
  }

  boolean hasSubCategories() {
    // Delegates to the top-level category, so a child of a parent that has sub-categories also
    // reports true.
    return getParentCategory().hasSubCategories();
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }
}
