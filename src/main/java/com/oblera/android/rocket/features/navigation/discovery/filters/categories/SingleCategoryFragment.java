/*
 * Shows a list of subcategories under one parent category and reports the one picked back to a
 * listener. The static entry point builds the fragment from an arguments bundle, attaches the
 * listener and calls show. onCreate injects the presenter, and initPresenter passes it the parent
 * name and id. onViewCreated marks the current choice and starts the load. A pick arrives in
 * dismissSingleScreen, which forwards it to the listener and closes the fragment.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.categories;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SinglePresenter;

import javax.inject.Inject;

public class SingleCategoryFragment extends SingleFragment {

  /**
   * Set before showing or restored from the parent fragment in onCreate, and null after onDestroy.
   */
  private SingleFragment.OnSingleItemResult onSingleItemResult;

  /**
   * Arguments must hold "category_id", "category_parent_name" and "category_parent_id". The
   * listener is set on this instance, not stored in the arguments, and must be the fragment whose
   * child fragment manager is given.
   */
  public static void showSubCategoriesFragment(OnSingleItemResult onSingleItemResult,
      FragmentManager fragmentManager, Bundle arguments) {
    SingleCategoryFragment fragment = new SingleCategoryFragment();
    fragment.setArguments(arguments);
    fragment.setOnSingleItemResult(onSingleItemResult);
    // The simple class name is the tag the fragment manager registers this fragment under.
    fragment.show(fragmentManager, SingleCategoryFragment.class.getSimpleName());
  }

  @Inject SingleCategoryPresenter singleCategoryPresenter;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before anything below reads singleCategoryPresenter.
    initDagger();
    // An instance recreated by the system gets its listener back from the fragment that showed it.
    if (onSingleItemResult == null) {
      onSingleItemResult = (OnSingleItemResult) getParentFragment();
    }
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Marks the already chosen row, then starts the asynchronous load of subcategories.
    singleCategoryPresenter.setCategorySelected(getStringArgument("category_id"));
    singleCategoryPresenter.loadItems();
  }

  @Override public void onDestroy() {
    this.onSingleItemResult = null;
    super.onDestroy();
  }

  @Override protected void initPresenter() {
    super.initPresenter();
    // The parent's name becomes the screen title, and its id tells the use case which
    // subcategories to fetch.
    singleCategoryPresenter.setSubCategoryTitle(getStringArgument("category_parent_name"));
    singleCategoryPresenter.setCategoryId(getStringArgument("category_parent_id"));
  }

  @Override public void dismissSingleScreen(SingleItem singleItem) {
    // Assumes the presenter only supplies SingleCategory items.
    SingleCategory singleCategory = (SingleCategory) singleItem;
    onSingleItemResult.onSingleResult(singleCategory);
    dismiss();
  }

  @Override protected SinglePresenter getSinglePresenter() {
    return singleCategoryPresenter;
  }

  private void initDagger() {
    getRocketComponent().inject(this);
  }

  /**
   * getArguments() is dereferenced directly, so the fragment must be created with an arguments
   * bundle.
   */
  private String getStringArgument(String argument) {
    return getArguments().getString(argument);
  }

  public void setOnSingleItemResult(OnSingleItemResult onSingleItemResult) {
    this.onSingleItemResult = onSingleItemResult;
  }
}
