/*
 * Shows the region filter as a dialog over a target fragment and reports the user's pick back to
 * it. The injected presenter loads the rows and sets the first selection. dismissMultiLevelScreen,
 * onSingleResult, the back key and navigationAction all end in dismissMultiLevelRegion, which
 * saves the chosen region id through the presenter and sends RESULT_OK to the target before
 * closing. showSubLevelScreen opens a SingleRegionFragment child dialog instead.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters.regions;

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

public class MultiLevelRegionFragment extends MultiLevelFragment
    implements SingleFragment.OnSingleItemResult {

  /**
   * Bundle keys passed to SingleRegionFragment: the current selection's id, plus the id and name
   * of the tapped row's parent.
   */
  public static final String REGION_ID = "region_id";
  public static final String REGION_PARENT_ID = "region_parent_id";
  public static final String REGION_PARENT_NAME = "region_parent_name";
  /**
   * The current selection, set by the presenter through setMultiLevelItem or by a click. It stays
   * null if loading fails, and dismissMultiLevelRegion then only closes the dialog.
   */
  private MultiLevelRegion multiLevelRegion;
  @Inject MultiLevelRegionPresenter multiLevelRegionPresenter;

  /**
   * When a region is chosen, the target receives onActivityResult with request code 100; the
   * dialog is tagged with this class's simple name.
   */
  public static void showRegionsFragment(Fragment targetFragment, FragmentManager fragmentManager) {
    MultiLevelRegionFragment multiLevelRegionFragment = new MultiLevelRegionFragment();
    multiLevelRegionFragment.setTargetFragment(targetFragment, 100);
    multiLevelRegionFragment.show(fragmentManager, MultiLevelRegionFragment.class.getSimpleName());
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must run here so that multiLevelRegionPresenter is set before anything asks for
    // it.
    initDagger();
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new Dialog(getActivity(), getTheme()) {
      // Back goes through dismissMultiLevelRegion, so leaving the dialog still saves and reports
      // the current selection.
      @Override public void onBackPressed() {
        dismissMultiLevelRegion();
      }
    };
  }

  @Override protected MultiLevelPresenter getMultiLevelPresenter() {
    return multiLevelRegionPresenter;
  }

  @Override protected MultiLevelAdapter getMultiLevelAdapter() {
    return new MultiLevelRegionAdapter(this);
  }

  @Override public void setMultiLevelItem(MultiLevelItem multiLevelItem) {
    multiLevelRegion = (MultiLevelRegion) multiLevelItem;
  }

  @Override public void navigationAction() {
    dismissMultiLevelRegion();
  }

  @Override public void showSubLevelScreen(MultiLevelItem multiLevelItem, int position) {
    MultiLevelRegion region = (MultiLevelRegion) multiLevelItem;
    Bundle bundle = new Bundle();
    // The id comes from the current selection field, while the parent id and name come from the
    // tapped row.
    bundle.putString(REGION_ID, multiLevelRegion.getRegionId());
    bundle.putString(REGION_PARENT_ID, region.getParentRegion().getId());
    bundle.putString(REGION_PARENT_NAME, region.getParentRegion().getName());
    SingleRegionFragment.showSubRegionsFragment(this, getChildFragmentManager(), bundle);
  }

  @Override public void dismissMultiLevelScreen(MultiLevelItem multiLevelItem, int position) {
    multiLevelRegion = (MultiLevelRegion) multiLevelItem;
    dismissMultiLevelRegion();
  }

  @Override public void onSingleResult(SingleItem singleItem) {
    SingleRegion singleRegion = (SingleRegion) singleItem;
    multiLevelRegion = new MultiLevelRegion(singleRegion.getRegion());
    dismissMultiLevelRegion();
  }

  private void initDagger() {
    getRocketComponent().inject(this);
  }

  private void dismissMultiLevelRegion() {
    if (multiLevelRegion == null) {
      dismiss();
      return;
    }
    String selectedRegionId = multiLevelRegion.getRegionId();
    multiLevelRegionPresenter.saveRegionId(selectedRegionId);
    // The Intent is empty; the chosen id is passed only through saveRegionId, which runs first.
    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
    dismiss();
  }

  @Override protected int getMultiLevelTitle() {
    return R.string.set_location;
  }
}
