/*
 * Single-choice dialog for one category filter, opened through showSingleSelectFilter with the
 * filter id in its arguments and a target fragment to receive the result. The presenter is filled
 * by injection in onCreate, initPresenter passes it the id, and onViewCreated starts loading once
 * the base setup is done. Picking a row saves the item's identifier, sends RESULT_OK with an empty
 * Intent to the target fragment, then dismisses.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.single;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import javax.inject.Inject;

public class SingleSelectFilterFragment extends SingleFragment {

  private static final String CATEGORY_FILTER_ID = "category_filter_id";

  @Inject SingleSelectFilterPresenter singleSelectFilterPresenter;

  public static void showSingleSelectFilter(Fragment targetFragment,
      FragmentManager fragmentManager, String categoryFilterId) {
    SingleSelectFilterFragment fragment = new SingleSelectFilterFragment();
    Bundle bundle = new Bundle();
    bundle.putString(CATEGORY_FILTER_ID, categoryFilterId);
    fragment.setArguments(bundle);
    // The target fragment receives onActivityResult with this request code when a row is picked.
    fragment.setTargetFragment(targetFragment, 100);
    fragment.show(fragmentManager, SingleSelectFilterFragment.class.getSimpleName());
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection happens here, before onViewCreated and initPresenter read the presenter.
    initDagger();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super, so the presenter already has its view, category id and adapter before
    // results arrive.
    singleSelectFilterPresenter.loadCategoryFilterValues();
  }

  @Override protected void initPresenter() {
    super.initPresenter();
    String categoryFilterId = getArguments().getString(CATEGORY_FILTER_ID);
    singleSelectFilterPresenter.setCategoryFilterId(categoryFilterId);
  }

  @Override protected SinglePresenter getSinglePresenter() {
    return singleSelectFilterPresenter;
  }

  @Override public void showSingleScreenTitle(String singleScreenTitle) {
    setSingleHeaderTitle(singleScreenTitle);
  }

  @Override public void dismissSingleScreen(SingleItem value) {
    singleSelectFilterPresenter.saveListItemSelected(value.getIdentifier());
    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
    dismiss();
  }

  private void initDagger() {
    getRocketComponent().inject(this);
  }
}
