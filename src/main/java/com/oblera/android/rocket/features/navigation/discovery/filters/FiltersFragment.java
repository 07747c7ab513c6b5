/*
 * Shows the filters in a RecyclerView and forwards every user action to FiltersPresenter. The
 * presenter calls back through the FiltersPresenter.View methods to fill the list, set the results
 * button text, and open the dialog, fragment or map screen for one filter. Setup runs in a fixed
 * order: onCreate injects and attaches this view to the presenter, and onViewCreated binds views,
 * builds the adapter and list, then asks the presenter for a backup and for the filters.
 * onDestroyView undoes this and detaches the view from the presenter, and onActivityResult reloads
 * the filters when an opened screen returns OK with data.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.ads.AdsModule;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.categories.MultiLevelCategoryFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.FilterItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.FiltersFactory;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.LocationHolder;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.OnFilterClickedListener;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.RegionHolder;
import com.oblera.android.rocket.features.navigation.discovery.filters.multi.MultiSelectFilterFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.numeric.NumericRangeFilterFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.MultiLevelRegionFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.single.SingleSelectFilterFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrderFilterFragment;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingHintFactory;
import com.oblera.android.rocket.map.MapLocationBundle;
import com.oblera.android.rocket.map.RocketMapActivity;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import java.util.List;

import javax.inject.Inject;

public class FiltersFragment extends BaseFragment implements FiltersPresenter.View,
    OnFilterClickedListener {

  /**
   * Request code passed to the category screen. onActivityResult here does not compare request
   * codes, so any OK result that carries data reloads the list.
   */
  public static final int FILTERS_FRAGMENT_CODE = 100;
  public static final int FILTERS_FRAGMENT_DEFAULT_CODE = 0;

  /**
   * These stay null until initDagger runs in onCreate, and FiltersFragment_MembersInjector sets
   * them directly.
   */
  @Inject FiltersPresenter presenter;
  @Inject AnalyticUtils analyticUtils;
  @Inject OnboardingHintFactory onboardingHintFactory;

  /**
   * Set by ButterKnife in onViewCreated and set back to null by unbind in onDestroyView, so they
   * can be used only between those two calls.
   */
  @BindView(R.id.filter_list) RecyclerView filterList;
  @BindView(R.id.number_of_ads_button) Button numberOfAdsButton;
  @BindView(R.id.number_of_ads_container) RelativeLayout numberOfAdsContainer;

  /**
   * Exists only between onViewCreated and onDestroyView. showFilters and updateFilters use it
   * without a null check, so the presenter must call them only in that window.
   */
  private FiltersAdapter filtersAdapter;
  private Unbinder unbinder;

  public static FiltersFragment newInstance() {
    return new FiltersFragment();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this the fragment gets no menu callbacks, and the toolbar home press would not reach
    // onOptionsItemSelected.
    setHasOptionsMenu(true);
    // Injection must come first, because initPresenter calls setView on the injected presenter.
    initDagger();
    initPresenter();
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_filters, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding has to come first: initAdapter must run before initRecycler sets the adapter, and
    // both run before the presenter is asked for filters, so showFilters finds an adapter ready.
    unbinder = ButterKnife.bind(this, view);
    initAdapter();
    initRecycler();
    initNumberOfAdsButtonPadding();
    presenter.createBackupFilters();
    presenter.loadFilters();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A canceled result, or one with null data, leaves the list as it is.
    if (resultCode == Activity.RESULT_OK && data != null) {
      presenter.loadFilters();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // filterList.setAdapter(null) has to come before unbind(), because unbinding sets filterList
    // to null and a later call on it would throw.
    filtersAdapter.resetFiltersFactory();
    filtersAdapter = null;
    filterList.setAdapter(null);
    unbind();
    // Detaching the view last means the presenter no longer holds this fragment once its views are
    // gone.
    presenter.resetView();
  }

  private void unbind() {
    // unbinder is null if onViewCreated never ran, for example when no view was created.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Only the toolbar home item is handled here, and it cancels the edits through the presenter.
    // Returning false for any other item lets other handlers take it.
    if (item.getItemId() == android.R.id.home) {

      presenter.cancelFilters();
      return true;
    }
    return false;
  }

  @Override public void showFilters(List<FilterItem> filters) {
    filtersAdapter.setItems(filters);
  }

  @Override public void updateFilters(List<FilterItem> filters) {
    filtersAdapter.addAll(filters);
  }

  @Override public void showLoadingNumberOfAds() {
    numberOfAdsButton.setText(R.string.category_select_button_description_searching);
  }

  @Override public void showNumberOfAds(int count) {
    // getResources needs the fragment to be attached, so this call is skipped once the fragment is
    // detached. For count 3, the first count picks the plural form and the second fills the number
    // into the text.
    if (isAdded() && getActivity() != null) {
      String text = getResources().getQuantityString(R.plurals.category_select_button_title,
          count,
          count);
      numberOfAdsButton.setText(text);
    }
  }

  @Override public void showZeroNumberOfAds() {
    numberOfAdsButton.setText(R.string.category_select_button_title_zero_results);
  }

  @Override public void showGenericNumberOfAdsMessage() {
    numberOfAdsButton.setText(R.string.filters_apply_generic);
  }

  @Override public void onItemClicked(FilterItem filterItem) {
    presenter.onFilterClicked(filterItem);
  }

  @OnClick(R.id.number_of_ads_button)
  public void onNumberOfAdsButtonClicked() {
    presenter.onNumberOfAdsClicked();
  }

  @Override public void showSortFilterScreen() {
    // Each filter screen is opened with this fragment and its fragment manager, so its result can
    // come back to this fragment.
    SortOrderFilterFragment.showSortFilterDialog(this, getFragmentManager());
  }

  @Override public void showCategoryFilterScreen() {
    MultiLevelCategoryFragment.showCategoriesFragment(this, getFragmentManager(),
        FILTERS_FRAGMENT_CODE);
  }

  @Override public void showNoCategoriesError() {
    Toast.makeText(getContext(), R.string.no_categories_loaded, Toast.LENGTH_SHORT).show();
  }

  @Override public void showLocationFilterScreen() {
    RocketMapActivity.startBuyersMapActivity(MapLocationBundle.Builder.create().withFragment(this));
  }

  @Override public void showRegionFilterScreen() {
    MultiLevelRegionFragment.showRegionsFragment(this, getFragmentManager());
  }

  @Override public void showNumericRangeFilterScreen(String type) {
    NumericRangeFilterFragment.showNumericRangeFilter(this, getFragmentManager(), type);
  }

  @Override public void showSingleSelectFilterScreen(String type) {
    SingleSelectFilterFragment.showSingleSelectFilter(this, getFragmentManager(), type);
  }

  @Override public void showMultiSelectFilterScreen(String type) {
    MultiSelectFilterFragment.showMultiSelectFilterDialog(this, getFragmentManager(), type);
  }

  @Override public void showDiscoveryScreen() {
    // Returns to discovery with a back press on the host activity. dismissFiltersScreen instead
    // finishes the activity with a slide-down exit.
    getActivity().onBackPressed();
  }

  @Override public void showLocationOnboarding() {
    // Waits until a LocationHolder or RegionHolder row attaches, shows the hint on that row, then
    // removes the listener so the hint appears once. A matching row that was attached before this
    // call does not trigger the listener, and if none attaches later, the listener stays
    // registered.
    filterList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
      @Override public void onChildViewAttachedToWindow(View view) {
        RecyclerView.ViewHolder cellHolder = filterList.findContainingViewHolder(view);

        if (cellHolder instanceof LocationHolder || cellHolder instanceof RegionHolder) {
          showLocationOnboardingHint(view);
          filterList.removeOnChildAttachStateChangeListener(this);
        }
      }

      @Override public void onChildViewDetachedFromWindow(View view) {
      }
    });
  }

  private void showLocationOnboardingHint(View view) {
    // The hint waits for the row's next layout pass so the row has its size and position. The
    // listener then removes itself, so only one hint is created.
    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        onboardingHintFactory.createLocationHint(view, new OnboardingHintFactory.HintListener() {
          // Both hint buttons go to the presenter, which chooses the next step in the onboarding.
          @Override public void onNextHint() {
            presenter.showLocationOnboardingNext();
          }

          @Override public void onClose() {
            presenter.closeLocationOnboarding();
          }
        }).show();

        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  @Override public void dismissFiltersScreen() {
    // overridePendingTransition must follow finish to replace the default exit animation with a
    // slide-down.
    getActivity().finish();
    getActivity().overridePendingTransition(
        R.anim.no_transition,
        R.anim.trans_slide_out_down);
  }

  private void initDagger() {
    // The cast requires the host application to be a RocketApplication. Each onCreate builds a new
    // component with a new AdsModule, so PerActivity bindings are shared only within that
    // component.
    RocketApplication rocketApplication = (RocketApplication) getActivity().getApplication();
    DaggerFiltersComponent.builder()
        .rocketComponent(rocketApplication.getComponent())
        .adsModule(new AdsModule())
        .build()
        .inject(this);
  }

  private void initPresenter() {
    presenter.setView(this);
  }

  private void initAdapter() {
    // The factory gets this fragment as its OnFilterClickedListener, so row clicks come back
    // through onItemClicked to the presenter.
    filtersAdapter = new FiltersAdapter(new FiltersFactory(this));
  }

  private void initRecycler() {
    filterList.setAdapter(filtersAdapter);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),
        R.drawable.filters_divider));
    filterList.addItemDecoration(dividerItemDecoration);
    filterList.setLayoutManager(new LinearLayoutManager(getContext()));
    // Stops one touch sequence from being split across rows, so two rows cannot be pressed at the
    // same time.
    filterList.setMotionEventSplittingEnabled(false);

    int padding = getResources().getDimensionPixelSize(R.dimen.northstar_padding_default);
    // This runs on every global layout and is never removed, so the list's bottom padding follows
    // the container's current height. For example, with 16 px default padding and a 72 px
    // container, the call is setPadding(16, 0, 16, 72).
    numberOfAdsContainer.getViewTreeObserver().addOnGlobalLayoutListener(() ->
        filterList.setPadding(padding, 0, padding, numberOfAdsContainer.getHeight())
    );
  }

  /**
   * The margins apply only when the button's layout params are RelativeLayout params; otherwise
   * the layout's margins stay. The int casts truncate, unlike getDimensionPixelSize, so 15.6 px
   * becomes 15.
   */
  private void initNumberOfAdsButtonPadding() {
    int buttonPadding =
        (int) getResources().getDimension(R.dimen.floating_button_vertical_padding);
    int windowPadding = (int) getResources().getDimension(R.dimen.northstar_padding_default);
    ViewGroup.LayoutParams layoutParams = numberOfAdsButton.getLayoutParams();

    if (layoutParams instanceof RelativeLayout.LayoutParams) {
      RelativeLayout.LayoutParams rLParams = (RelativeLayout.LayoutParams) layoutParams;
      rLParams.setMargins(buttonPadding, windowPadding, buttonPadding, windowPadding);
      numberOfAdsButton.setLayoutParams(rLParams);
    }
  }
}
