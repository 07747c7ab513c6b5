/*
 * Shows a header row followed by one card per category in a grid, where the opened card lists its
 * subcategories as toggleable chips. Position 0 is the header, and category i is at adapter
 * position i + 1. selectedCategoryPosition is shared by the span-size lookup and every holder and
 * marks the single expanded card: expanding one makes it wider and re-binds the previous one so it
 * collapses. Toggling a chip adds or removes its id in userCategories, the list getUserCategories
 * returns, and then tells the listener whether any id is selected.
 * setUserPreferenceCategoryListener must be called before rows bind, because binding calls the
 * listener.
 */
package com.oblera.android.rocket.features.userpreferences;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserPreferenceCategoryAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int HEADER_POSITION = 0;
  private static final int DEFAULT_CATEGORY = -1;

  /**
   * ITEM_COLLAPSED and ITEM_EXPANDED are span sizes of 1 and 2 returned by the lookup;
   * ITEM_COLLAPSED also serves as the +1/-1 step of a card's chip counter.
   */
  private static final int ITEM_COLLAPSED = 1;
  private static final int ITEM_EXPANDED = 2;
  /**
   * Passed as a scroll offset of 0, so the expanded card is scrolled to the top edge.
   */
  private static final int DEFAULT_EMPTY_VALUE = 0;
  /**
   * The number of header rows added to the category count, e.g. 5 categories give 6 items.
   */
  private static final int HEADER = 1;
  private static final int TYPE_CATEGORY = -1;
  private static final int TYPE_HEADER = -2;

  private final GridLayoutManager gridLayoutManager;
  private final AnalyticUtils analyticUtils;

  private List<Category> categories;
  private List<String> userCategories;
  /**
   * Adapter position of the expanded card, header included, or -1 when none is open.
   */
  private int selectedCategoryPosition = DEFAULT_CATEGORY;
  private UserPreferenceCategoryListener userPreferenceCategoryListener;

  UserPreferenceCategoryAdapter(AnalyticUtils analyticUtils, List<Category> categories, List<String> userCategories,
                                GridLayoutManager gridLayoutManager) {
    this.analyticUtils = analyticUtils;
    this.categories = categories;
    this.userCategories = userCategories;
    this.gridLayoutManager = gridLayoutManager;
    // The lookup reads selectedCategoryPosition each time it is asked, so updating that field and
    // notifying the changed rows is enough to resize cells.
    this.gridLayoutManager.setSpanSizeLookup(createSpanSizeLookup());
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return isHeaderType(viewType) ?  onCreateUserPreferenceHeaderHolder(parent) : onCreateUserPreferenceCategoryHolder(parent);
  }
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The header holder has nothing to bind.
    if (isHeaderPosition(position)) {
      return;
    }
    onBindUserPreferenceCategoryHolder(holder, position);
  }

  @Override
  public int getItemCount() {
    return categories.size() + HEADER;
  }

  @Override
  public int getItemViewType(int position) {
    return isHeaderPosition(position) ? TYPE_HEADER : TYPE_CATEGORY;
  }

  void setUserPreferenceCategoryListener(UserPreferenceCategoryListener userPreferenceCategoryListener) {
    this.userPreferenceCategoryListener = userPreferenceCategoryListener;
  }

  // When it's an expanded item we should display two columns
  // otherwise we just one column. First item (category) is the header
  // representing the user preferences section. It should always be full width.
  // We ask if the position is the header or not to decide if we should use
  // the expanded span size or the collapsed one.
  private GridLayoutManager.SpanSizeLookup createSpanSizeLookup() {
    return new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // With selectedCategoryPosition 3, position 0 gets 2 spans, position 3 gets 2, and every
        // other position gets 1.
        return isHeaderPosition(position) ? ITEM_EXPANDED
            : (position != selectedCategoryPosition) ? ITEM_COLLAPSED : ITEM_EXPANDED;
      }
    };
  }

  private UserPreferenceCategoryHolder onCreateUserPreferenceCategoryHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.view_user_preference_item, parent, false);
    return new UserPreferenceCategoryHolder(view);
  }

  private UserPreferenceHeaderHolder onCreateUserPreferenceHeaderHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_user_preference_item_header, parent, false);
    return new UserPreferenceHeaderHolder(view);
  }

  /**
   * position - 1 skips the header, so position 1 renders categories.get(0).
   */
  private void onBindUserPreferenceCategoryHolder(RecyclerView.ViewHolder holder, int position) {
    ((UserPreferenceCategoryHolder) holder).render(categories.get(position -1), position);
  }

  /**
   * Returns the same list the chip toggles mutate, so callers see the current selection.
   */
  List<String> getUserCategories() {
    return userCategories;
  }

  /**
   * selectedCategoryPosition is not reset here, so whatever card sits at the old expanded position
   * stays expanded after the new data binds.
   */
  void setCategories(List<Category> categories, List<String> userCategories) {
    this.categories = categories;
    this.userCategories = userCategories;
    notifyDataSetChanged();
  }

  private boolean isHeaderPosition(int position) {
    return position == HEADER_POSITION;
  }

  private boolean isHeaderType(int viewType) {
    return viewType == TYPE_HEADER;
  }

  private class UserPreferenceHeaderHolder extends RecyclerView.ViewHolder {

    UserPreferenceHeaderHolder(View view) {
      super(view);
    }
  }

  class UserPreferenceCategoryHolder extends RecyclerView.ViewHolder {

    /**
     * Elevation applied while expanded; defaultElevation restores the layout's own value on
     * collapse.
     */
    private static final int EXPANDED_ELEVATION = 24;

    private Category category;
    private boolean isCategoryExpanded;
    private float defaultElevation;
    /**
     * Number of checked chips in this card: recounted from userCategories on each render and moved
     * by 1 on each toggle.
     */
    private int selectedSubCategoriesCounter;

    private CardView categoryCard;

    @BindView(R.id.user_preference_title) TextView preferenceCategoryTitle;
    @BindView(R.id.flexbox_layout) FlexboxLayout preferenceSubCategoriesContainer;
    @BindView(R.id.user_preference_circle_button_parent) FrameLayout preferenceCategoryCircularContainer;
    @BindView(R.id.user_preference_circle_button_text_view) TextView preferenceCategoryCircleButton;
    @BindView(R.id.user_preference_circle_button_image_view) TextView preferenceCategoryPlusSign;
    @BindView(R.id.close_button) TextView preferenceCategoryCollapseButton;

    UserPreferenceCategoryHolder(View view) {
      super(view);
      // The inflated root must be a CardView, or this cast throws.
      categoryCard = (CardView) view;
      ButterKnife.bind(this, view);
      defaultElevation = categoryCard.getCardElevation();
    }

    @OnClick({R.id.view_user_preference_card_view, R.id.user_preference_circle_button_parent})
    void onExpandedClick() {
      // Clicks on a card that is already open are ignored, so it is not scrolled or re-bound
      // again.
      if (!isCategoryExpanded) {
        onExpandCategory(getAdapterPosition());
      }
    }

    @OnClick(R.id.close_button) void onCollapsedClick() {
      onCollapseCategory(getAdapterPosition());
    }

    private void onExpandCategory(int itemPosition) {
      // The old position is remembered so that row can be re-bound; render then sees it no longer
      // matches selectedCategoryPosition and collapses it.
      int oldExpandedCategoryPosition = selectedCategoryPosition;
      selectedCategoryPosition = itemPosition;
      if (oldExpandedCategoryPosition != DEFAULT_CATEGORY) {
        notifyItemChanged(oldExpandedCategoryPosition);
      }
      gridLayoutManager.scrollToPositionWithOffset(selectedCategoryPosition, DEFAULT_EMPTY_VALUE);
      // Re-binding the new position makes render expand it and lets the span lookup give it 2
      // spans.
      notifyItemChanged(itemPosition);
    }

    private void onCollapseCategory(int itemPosition) {
      selectedCategoryPosition = DEFAULT_CATEGORY;
      // Collapses the views right away; the following notifyItemChanged re-binds the row and lets
      // the lookup shrink it back to 1 span.
      setExpanded(false);
      notifyItemChanged(itemPosition);
    }

    private void setExpanded(boolean expanded) {
      // Visibility, elevation and the analytics event change only on an actual state change, so
      // re-binding an already expanded card does not track it again.
      if (isCategoryExpanded != expanded) {
        isCategoryExpanded = expanded;
        int expandedVisibility = expanded ? View.VISIBLE : View.GONE;
        preferenceCategoryCollapseButton.setVisibility(expandedVisibility);
        preferenceSubCategoriesContainer.setVisibility(expandedVisibility);
        preferenceCategoryCircularContainer.setEnabled(!expanded);
        categoryCard.setCardElevation(isCategoryExpanded ? EXPANDED_ELEVATION : defaultElevation);

        if (expanded) {
          trackInteraction("Relevance preferences cell expanded", category);
        }
      }
      // Activated and counter state are refreshed on every call because render has just recounted
      // the checked chips.
      categoryCard.setActivated(isCategoryExpanded || selectedSubCategoriesCounter > 0);
      updateSubCategoriesCounter();
    }

    private void updateSubCategories() {
      // Recycled holders may still hold chips from another category, so the count and the chip
      // views are rebuilt from scratch.
      selectedSubCategoriesCounter = 0;
      if (preferenceSubCategoriesContainer.getChildCount() > 0) {
        preferenceSubCategoriesContainer.removeAllViews();
      }
      List<Category> subCategories = this.category.getSubCategories();
      if (subCategories == null || subCategories.size() == 0)
        return;
      LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
      for (Category category : subCategories) {
        CheckedTextView checkedTextView = (CheckedTextView) inflater
            .inflate(R.layout.view_user_preference_subcategory, preferenceSubCategoriesContainer, false);
        checkedTextView.setText(category.getName() + " ");
        // A chip starts checked when its id is already in the shared userCategories list.
        boolean subCategoryIsChecked = userCategories.contains(category.getId());
        checkedTextView.setChecked(subCategoryIsChecked);
        if (subCategoryIsChecked) {
          selectedSubCategoriesCounter++;
        }
        checkedTextView.setOnClickListener((View v) -> {
          checkedTextView.toggle();
          checkedTextView.startAnimation(getBounceAnimation());
          // Adds 1 when the toggle left the chip checked and subtracts 1 otherwise.
          selectedSubCategoriesCounter +=
              (checkedTextView.isChecked()) ? UserPreferenceCategoryAdapter.ITEM_COLLAPSED
                  : -UserPreferenceCategoryAdapter.ITEM_COLLAPSED;
          boolean isCheckedSubCategoryFilter = checkedTextView.isChecked();
          if (isCheckedSubCategoryFilter
              ) {
            userCategories.add(category.getId());
          } else {
            userCategories.remove(category.getId());
          }
          trackInteraction(isCheckedSubCategoryFilter ? "Relevance preferences selected" : "Relevance preferences unselected", category);
          updateSubCategoriesCounter();
        });
        preferenceSubCategoriesContainer.addView(checkedTextView);
      }
    }

    void render(Category category, int position) {
      this.category = category;
      preferenceCategoryTitle.setText(category.getName());
      updateSubCategories();
      // Expanded state comes only from comparing position with selectedCategoryPosition, so a
      // recycled holder takes on the right state for its new row.
      setExpanded(position == selectedCategoryPosition);
    }

    private void updateSubCategoriesCounter() {
      // The count shows whenever the card is expanded, so an open card with no checked chips shows
      // 0; otherwise the plus sign shows.
      boolean hasCounter = (selectedSubCategoriesCounter > 0) || isCategoryExpanded;
      if (hasCounter) {
        preferenceCategoryCircleButton.setText(String.valueOf(selectedSubCategoriesCounter));
        preferenceCategoryCircleButton.setVisibility(View.VISIBLE);
      } else {
        preferenceCategoryCircleButton.setVisibility(View.GONE);
      }
      preferenceCategoryPlusSign.setVisibility(hasCounter ? View.GONE : View.VISIBLE);
      // The flag covers ids selected in every category, not only this card's.
      UserPreferenceCategoryAdapter.this.userPreferenceCategoryListener.subCategoryClicked(UserPreferenceCategoryAdapter.this.userCategories.size() > 0);
    }

    private Animation getBounceAnimation() {
      Animation myAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.bounce);
      BounceInterpolator interpolator = new BounceInterpolator();
      myAnim.setInterpolator(interpolator);
      return myAnim;
    }

    /**
     * Computes 1 - e^(-t/0.05) * cos(20t): at t = 0 it gives 0, at t = 0.1 about 1.056 (a slight
     * overshoot), and by t = 1 it has settled at about 1.
     */
    private class BounceInterpolator implements Interpolator {
      private static final double AMPLITUDE = 0.05;
      private static final double FREQUENCY = 20;

      @Override
      public float getInterpolation(float time) {
        return (float)
            (-1 * Math.pow(Math.E, -time / AMPLITUDE) * Math.cos(FREQUENCY * time) + 1);
      }
    }

    private void trackInteraction(String event, Category category) {
      // LinkedHashMap keeps the id-then-name order in the event values.
      Map<String, Object> values = new LinkedHashMap<>();
      values.put("categoryId", category.getId());
      values.put("categoryName", category.getEngName());
      analyticUtils.sendEvent(event, null, values);
    }
  }
}
