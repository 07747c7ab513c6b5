/*
 * Shows the category filter as a dialog fragment that reports its choice to a target fragment. The
 * injected presenter loads the rows and pushes the saved selection in through setMultiLevelItem. A
 * row with sub-categories opens a child SingleCategoryFragment, whose pick returns through
 * onSingleResult. Back press, the navigation action, a direct row pick and a sub-level result all
 * end in dismissMultiLevelCategory. That method saves the selected id, sends RESULT_OK to the
 * target and then dismisses.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelAdapter;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.multilevel.MultiLevelPresenter;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleItem;

import javax.inject.Inject;

public class MultiLevelCategoryFragment extends MultiLevelFragment implements
    SingleFragment.OnSingleItemResult {

  /**
   * Bundle keys that showSubLevelScreen fills before opening SingleCategoryFragment.
   */
  public static final String CATEGORY_ID = "category_id";
  public static final String CATEGORY_PARENT_ID = "category_parent_id";
  public static final String CATEGORY_PARENT_NAME = "category_parent_name";

  /**
   * The current selection, set from the presenter's saved value, a row pick or a sub-level result,
   * and read only when closing.
   */
  private MultiLevelCategory multiLevelCategory;

  @Inject MultiLevelCategoryPresenter multiLevelCategoryPresenter;

  /**
   * The caller becomes the target fragment and receives requestCode in its onActivityResult; the
   * dialog is tagged with this class's simple name.
   */
  public static void showCategoriesFragment(Fragment listener, FragmentManager fm, int requestCode) {
    MultiLevelCategoryFragment multiLevelCategoryFragment =
        new MultiLevelCategoryFragment();
    multiLevelCategoryFragment.setTargetFragment(listener, requestCode);
    multiLevelCategoryFragment.show(fm, MultiLevelCategoryFragment.class.getSimpleName());
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injects right after the base onCreate, so getMultiLevelPresenter() returns a non-null
    // presenter from then on.
    initDagger();
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Routes back press through the save-and-report path instead of the dialog's default cancel.
    return new Dialog(getActivity(), getTheme()) {
      public void onBackPressed() {
        dismissMultiLevelCategory();
      }
    };
  }

  @Override
  protected int getMultiLevelTitle() {
    return R.string.categories;
  }

  @Override protected MultiLevelPresenter getMultiLevelPresenter() {
    return multiLevelCategoryPresenter;
  }

  @Override protected MultiLevelAdapter getMultiLevelAdapter() {
    return new MultiLevelCategoryAdapter(this);
  }

  @Override public void onSingleResult(SingleItem singleItem) {
    // Expects a SingleCategory; any other SingleItem type throws ClassCastException here.
    SingleCategory singleCategory = (SingleCategory) singleItem;
    multiLevelCategory = new MultiLevelCategory(singleCategory.getCategory());
    dismissMultiLevelCategory();
  }

  private void dismissMultiLevelCategory() {
    // The selection stays null if loading fails; the dialog then only closes.
    if (multiLevelCategory == null) {
      dismiss();
      return;
    }
    // The id is saved before the target is notified, so the target can read the new filter value
    // while onActivityResult runs.
    String categoryId = multiLevelCategory.getCategoryId();
    multiLevelCategoryPresenter.saveCategoryId(categoryId);
    // The Intent carries no extras, so the result is the saved filter rather than data in the
    // Intent.
    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
    dismiss();
  }

  @Override public void setMultiLevelItem(MultiLevelItem multiLevelItem) {
    // Set by the presenter to the saved category, so closing without a new pick saves and reports
    // that same id again.
    multiLevelCategory = (MultiLevelCategory) multiLevelItem;
  }

  @Override public void navigationAction() {
    dismissMultiLevelCategory();
  }

  @Override public void showSubLevelScreen(MultiLevelItem multiLevelItem, int position) {
    MultiLevelCategory selectedMultiLevelCategory = (MultiLevelCategory) multiLevelItem;

    Bundle bundle = new Bundle();
    // CATEGORY_ID carries the current selection, while the parent keys come from the tapped row,
    // so the sub-level screen gets both the current choice and the parent whose children it lists.
    bundle.putString(CATEGORY_ID, multiLevelCategory.getCategoryId());
    bundle.putString(CATEGORY_PARENT_ID, selectedMultiLevelCategory.getParentCategory().getId());
    bundle.putString(CATEGORY_PARENT_NAME, selectedMultiLevelCategory.getParentCategory().getName());

    SingleCategoryFragment.showSubCategoriesFragment(this, getChildFragmentManager(), bundle);
  }

  @Override public void dismissMultiLevelScreen(MultiLevelItem multiLevelItem, int position) {
    // The passed row replaces the current selection before the save-and-close path runs.
    multiLevelCategory = (MultiLevelCategory) multiLevelItem;
    dismissMultiLevelCategory();
  }

  private void initDagger() {
    getRocketComponent().inject(this);
  }

}
