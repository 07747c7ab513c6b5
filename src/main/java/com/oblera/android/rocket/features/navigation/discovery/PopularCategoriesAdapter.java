/*
 * Shows categories as chips in a RecyclerView, tracks a single selected position, and reports each
 * select or deselect to a View listener. Selection is kept as a position plus the last selected
 * item view. Binding reapplies that selection because holders are recycled. A chip tap toggles
 * between selectCategory and deselectCategory.
 */
package com.oblera.android.rocket.features.navigation.discovery;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.northstarui.components.chip.ChipView;

import java.util.List;

class PopularCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Sentinel for selectedPosition; no adapter position is negative, so -1 never matches a bound
   * row.
   */
  private static final int NO_ITEM_SELECTED = -1;

  /**
   * Callback that chip taps are reported to; the adapter keeps it until clearView sets it to null.
   */
  interface View {
    void onPopularCategorySelected(Category category);

    void onPopularCategoryDeselected();
  }

  private int selectedPosition = NO_ITEM_SELECTED;
  private android.view.View selectedView;
  private List<Category> categoryList;
  private View view;

  PopularCategoriesAdapter(List<Category> categories, View view) {
    this.categoryList = categories;
    this.view = view;
  }

  public void update() {
    super.notifyDataSetChanged();
  }

  /**
   * Only records the position; nothing redraws until update or another rebind, where
   * onBindViewHolder compares each row's position against it.
   */
  public void setSelected(int position) {
    this.selectedPosition = position;
  }

  private void setSelected(CategoryViewHolder holder) {
    holder.chipView.setSelected(true);
    selectedPosition = holder.getAdapterPosition();
    selectedView = holder.itemView;
  }

  void updateCategories(List<Category> categories) {
    this.categoryList = categories;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ChipView chip = new ChipView(parent.getContext());
    return new CategoryViewHolder(chip);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
    Category category = categoryList.get(position);
    categoryViewHolder.chipView.setText(category.getName());
    // Every bind sets the chip state explicitly, since a recycled holder may still show the
    // selected state of the row it last displayed.
    if (selectedPosition == position) {
      setSelected(categoryViewHolder);
    } else {
      deselectPopularCategoryChip(categoryViewHolder);
    }
    categoryViewHolder.chipView.setOnChipClickListener(
        (chipView, checked) -> {
          // The adapter position is read at tap time. With selection at 2, tapping row 2 deselects
          // it and reports onPopularCategoryDeselected. Tapping row 4 instead clears row 2,
          // selects 4 and reports row 4's category.
          if (!isCategoryAlreadySelected(holder)) {
            selectCategory(category, categoryViewHolder);
          } else {
            deselectCategory(categoryViewHolder);
          }
        });
  }

  private void selectCategory(Category category, CategoryViewHolder holder) {
    clearCurrentSelection();
    setSelected(holder);
    view.onPopularCategorySelected(category);
  }

  private void deselectCategory(CategoryViewHolder holder) {
    clearCurrentSelection();
    deselectPopularCategoryChip(holder);
    view.onPopularCategoryDeselected();
  }

  /**
   * Unselects the last recorded item view, which is the chip itself because each holder's item
   * view is its ChipView, then resets the position to the sentinel.
   */
  void clearCurrentSelection() {
    if (selectedView != null) {
      selectedView.setSelected(false);
    }
    selectedPosition = NO_ITEM_SELECTED;
  }

  private boolean isCategoryAlreadySelected(RecyclerView.ViewHolder categoryRow) {
    return categoryRow.getAdapterPosition() == selectedPosition;
  }

  private void deselectPopularCategoryChip(CategoryViewHolder holder) {
    holder.chipView.setSelected(false);
  }

  @Override
  public int getItemCount() {
    return categoryList.size();
  }

  void clearView() {
    this.view = null;
  }

  private class CategoryViewHolder extends RecyclerView.ViewHolder {
    private ChipView chipView;

    private CategoryViewHolder(android.view.View itemView) {
      super(itemView);
      chipView = (ChipView) itemView;
    }
  }
}
