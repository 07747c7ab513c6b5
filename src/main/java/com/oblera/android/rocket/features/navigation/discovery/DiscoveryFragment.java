/*
 * Shows the discovery list of ads with a search field, a header of popular categories and ad
 * counts, and a location overlay that grows as the user scrolls past that header. onViewCreated
 * binds views, injects dependencies, gives the presenter this view, then builds the header,
 * overlay, list and search in that order. Search submits, filter results and category changes all
 * reload the first page through updateAds, and loadAds hands each request to the presenter with a
 * deep-link URI that is used only once. The presenter replies through showAds, which fills the
 * list and header and then either shows the one-time location primer or starts onboarding. A
 * scroll listener adds up vertical scroll in totalYScroll, and that total sets the overlay's
 * visibility, width and text.
 */
package com.oblera.android.rocket.features.navigation.discovery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.deeplink.DeepLinkHelper;
import com.oblera.android.rocket.features.navigation.AdsListFragment;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersActivity;
import com.oblera.android.rocket.features.navigation.discovery.ui.RocketSearchView;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingHintFactory;
import com.oblera.android.rocket.features.ui.DiscoveryInfoHeaderView;
import com.oblera.android.rocket.features.ui.LocationPrimerDialogHost;
import com.oblera.android.rocket.features.ui.PrimeLocationPermissionDialog;
import com.oblera.android.rocket.location.LocationCoordinates;
import com.oblera.android.rocket.rest.model.ads.Listings;
import com.oblera.android.rocket.utils.CategoryHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The host activity must implement StatusBarColorChanger, or onAttach throws. The fragment is the
 * presenter's view, the popular-categories adapter's callback and the location primer's host all
 * at once.
 */
public class DiscoveryFragment extends AdsListFragment implements DiscoveryPresenter.View, PopularCategoriesAdapter.View, LocationPrimerDialogHost {

    /**
     * Request code given to the location primer dialog as its target request code.
     */
    public static final int REQUEST_CODE = 99;
    /**
     * Request code for FiltersActivity, checked again in onActivityResult.
     */
    public static final int FILTERS_CODE = 101;

    /**
     * Each pixel of scroll past the header start offset widens the overlay by four pixels, until
     * it reaches its estimated full width.
     */
    public static final int REGION_OVERLAY_EXPAND_MULTIPLIER = 4;
    /**
     * Zero serves both as the reset value for the scroll total and as the marker of a layout-time
     * scroll that is ignored.
     */
    private static final int NO_SCROLL = 0;

    @Inject
    DiscoveryPresenter presenter;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    OnboardingHintFactory onboardingHintFactory;

    /**
     * Starts as an empty list so the adapter can be built before the presenter sends real
     * categories.
     */
    private List<Category> popularCategories = new ArrayList<>();
    private PopularCategoriesAdapter popularCategoriesAdapter;
    private RecyclerView popularCategoriesRecyclerView;
    private RocketSearchView searchView;

    /**
     * These three views come from the inflated header layout in initHeader, not from ButterKnife,
     * so they are still set after the unbinder runs.
     */
    DiscoveryInfoHeaderView discoveryInfoHeaderView;
    LinearLayout popularCategoriesLayout;
    RelativeLayout headerLayout;

    @BindView(R.id.list) RecyclerView recyclerView;
    @BindView(R.id.no_results_text) TextView noResultsText;
    @BindView(R.id.swipetorefresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.geolocation_overlay) TextView geolocationOverlay;
    @BindView(R.id.location_overlay_layout) LinearLayout geolocationOverlayLayout;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    /**
     * Lower bound of the overlay width, and padding added to the measured text width to get the
     * estimated full width.
     */
    @BindDimen(R.dimen.region_overlay_min_width) int regionOverlayBasicWidth;
    @BindDimen(R.dimen.region_overlay_start_offset) int regionOverlayStartOffset;

    private ImageButton filterButton;

    /**
     * Upper bound for the overlay width. It is only recomputed when the overlay text is non-empty,
     * so an empty text keeps the previous value.
     */
    private int geolocationOverlayEstimatedWidth;
    private String geolocationOverlayText;
    /**
     * Decides what the scroll listener updates: distance text, region text, or nothing.
     */
    private OverlayType overlayType = OverlayType.NO_OVERLAY;
    /**
     * Running sum of vertical scroll deltas since the last new search. It can only be compared
     * with header height because it is never reset on its own.
     */
    private int totalYScroll;

    private Unbinder unbinder;
    private FusedLocationProviderClient fusedLocationClient;
    private StatusBarColorChanger statusBarColorChangerListener;

    private enum OverlayType {
        NO_OVERLAY,
        REGION,
        DISTANCE
    }

    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so setStatusBarColor never has to cast.
        if (!(context instanceof StatusBarColorChanger)) {
            throw new ClassCastException("Context must implement StatusBarColorChanger interface!");
        }
        statusBarColorChangerListener = (StatusBarColorChanger) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because every later init step reads bound views.
        unbinder = ButterKnife.bind(this, view);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Injection must happen before initPresenter, because the presenter field is only set by
        // Dagger.
        initDagger();
        initPresenter();

        initUi();
        // The header is added to the inherited ads adapter here, before the recycler is set up in
        // initRecycler.
        initHeader(view);
        // At this point overlayType still holds its initial NO_OVERLAY, so the click listener is
        // attached only when regions are enabled.
        initGeolocationOverlay();
        initRecycler();
        initSearch();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.startRegisteringCurrentPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The address is reloaded on every resume when buyer location is on, so changes made
        // elsewhere show up.
        getReadableAddressIfNeeded();

        // Re-enables the button that the click handler disables, once any filters screen it opened
        // has closed.
        filterButton.setEnabled(true);

        setStatusBarColor(R.color.northstarStatusBarTemporary);
        // For a deep-link launch, the first page loads with a cleared list. loadAds then takes the
        // intent's URI and removes it, so later resumes see no deep link.
        if (DeepLinkHelper.isLaunchedFromDeepLink(getActivity())) {
            loadAds("", true);
        }
    }

    @Override
    public void onStop() {
        // Page-view tracking ends before super.onStop, the reverse of the order used in onStart.
        presenter.endRegisteringCurrentPageView();

        super.onStop();
        setStatusBarColor(R.color.colorPrimary);
    }

    @Override
    public void onDestroyView() {
        // Adapters and listeners are detached while the bound views are still valid. Unbinding
        // comes last, because every view used here is bound.
        recyclerView.setAdapter(null);
        popularCategoriesAdapter.clearView();
        popularCategoriesRecyclerView.setAdapter(null);
        recyclerView.removeOnScrollListener(onScrollListener);
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
            searchView = null;
        }
        if (filterButton != null) {
            filterButton.setOnClickListener(null);
            filterButton = null;
        }

        if (headerLayout != null) {
            headerLayout = null;
        }
        // initHeader adds a new header on every onViewCreated. Clearing the adapter's headers here
        // stops one view's header from carrying into the next.
        if (mAdsAdapter != null) {
            mAdsAdapter.clearHeaders();
        }

        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only injected in onViewCreated, so it is still null if the view was
        // never created.
        if (presenter != null) {
            presenter.stopRegisteringUserActions();
            presenter.resetView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from filters reloads data. A cancelled filters screen leaves
        // the list as it is.
        if (requestCode == FILTERS_CODE && resultCode == Activity.RESULT_OK) {
            presenter.refreshFilters();
            updateAds();
        }
    }

    private void initDagger() {
        ((RocketApplication) getActivity().getApplication()).getComponent().inject(this);
    }

    private void initPresenter() {
        presenter.setView(this);

        // At startup, both the selected category and its parent popular category are the same "all
        // categories" option.
        Category allCategoriesOption = Constants.getAllCategoriesOption(getResources());
        presenter.setCategoryAndParentPopularCategory(allCategoriesOption, allCategoriesOption);
    }

    private void initUi() {
        // The search field and filter button are looked up in the activity's view tree, not in
        // this fragment's layout.
        searchView = (RocketSearchView) ButterKnife.findById(getActivity(), R.id.search_field);

        filterButton = (ImageButton) ButterKnife.findById(getActivity(), R.id.open_filters_image_button);
        filterButton.setOnClickListener(view -> {
            filterButton.setEnabled(false); //will block screens from opening multiple times; will enable in onResume()
            presenter.onFiltersClicked();
        });
    }

    private void initHeader(View view) {
        headerLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_discovery_header, (ViewGroup) view, false);
        mAdsAdapter.addHeaderView(headerLayout);

        discoveryInfoHeaderView = headerLayout.findViewById(R.id.discovery_info_header);

        popularCategoriesLayout = headerLayout.findViewById(R.id.popular_categories_layout);
        popularCategoriesRecyclerView = headerLayout.findViewById(R.id.popular_categories_recycler_view);
        popularCategoriesAdapter = new PopularCategoriesAdapter(popularCategories, this);

        popularCategoriesRecyclerView.setAdapter(popularCategoriesAdapter);
    }

    private void initGeolocationOverlay() {
        // overlayType is always NO_OVERLAY when this runs from onViewCreated, so in practice only
        // the regions flag decides.
        if (Constants.REGIONS_ENABLED || overlayType.equals(OverlayType.DISTANCE)) {
            geolocationOverlayLayout.setOnClickListener(view -> {
                presenter.onFiltersClicked();
            });
        }
    }

    private void initRecycler() {
        recyclerView.addOnScrollListener(onScrollListener);
        initRecyclerView(recyclerView, swipeRefreshLayout, true, false);
    }

    private void initSearch() {
        presenter.loadQueryText();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                presenter.setQueryText(query);
                Timber.d("Search:onQueryTextSubmit %s", query);
                // Submitting stores the query, reloads from the first page, shows loading and
                // clears focus. Returning false keeps SearchView's own submit handling.
                updateAds();
                setLoading(true);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing never starts a search. Only clearing the field can trigger a reload here.
                getAdsIfSearchStringIsEmpty(newText);
                return false;
            }
        });
    }

    @Override
    public void showQuery(String queryText) {
        searchView.setQuery(queryText, false);
    }

    private void getAdsIfSearchStringIsEmpty(String newText) {
        // The list reloads only when the field becomes empty while a query is stored. For example,
        // deleting "bike" down to "" clears the query and reloads, while typing "b" into an empty
        // field does nothing.
        if (TextUtils.isEmpty(newText)) {
            if (!TextUtils.isEmpty(presenter.getQueryText())) {
                presenter.setQueryText(null);
                updateAds();
            }
        }
    }

    @Override
    public void onPopularCategoriesUpdated(List<Category> categories, int currentSelected) {
        // The field takes the presenter's list, even null. A null list skips the adapter update,
        // so the adapter keeps its old items.
        this.popularCategories = categories;

        if (popularCategories != null) {
            popularCategoriesAdapter.updateCategories(popularCategories);
        }
        // NO_ID (-1) means nothing is selected. Any other value is an adapter position that is
        // both selected and scrolled into view.
        if (currentSelected != View.NO_ID) {
            popularCategoriesAdapter.setSelected(currentSelected);
            popularCategoriesRecyclerView.scrollToPosition(currentSelected);
        }
        popularCategoriesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPopularCategorySelected(Category category) {
        presenter.onPopularCategorySelected(category);
    }

    @Override
    public void onPopularCategoryDeselected() {
        presenter.onPopularCategoryDeselected();
    }

    @Override
    public void showAds(Listings result, boolean loadMore) {

        // A null query is passed to the base class as an empty string.
        String queryText = presenter.getQueryText() != null ? presenter.getQueryText() : "";
        showAds(swipeRefreshLayout, result.getItems(), result.getPageInfo().getHasNextPage(), result.getPageInfo().getEndCursor(), loadMore, queryText);
        mAdsAdapter.setTrackingInfo(result.getTrackingInfo());
        discoveryInfoHeaderView.setNumberOfAds(result.getTotalCount());

        // The popular categories are requested again after every result, including load-more
        // pages.
        presenter.loadPopularCategoryList();

        popularCategoriesLayout.setVisibility(View.VISIBLE);
        discoveryInfoHeaderView.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.GONE);

        // The primer is shown instead of onboarding on the first qualifying result. Onboarding
        // then starts from onLocationPrimerDialogDismissed.
        if (shouldShowLocationPrimer()) {
            showLocationPrimer();
        } else {
            presenter.startUserOnboarding();
        }
    }

    @Override
    public void prepareBanners(Category category) {
        setCategories(CategoryHelper.getMasterCategoryFromSubCategory(category), category);
    }

    @Override
    public void resetPopularCategorySelection(String categoryId) {
        // Only the adapter's selection is cleared. The category id is not used.
        popularCategoriesAdapter.clearCurrentSelection();
    }

    @Override
    public void onCategoryChanged(String categoryId) {
        updateAds();
    }

    /**
     * Reloads the first page: a null cursor with clear set to true.
     */
    public void updateAds() {
        setLoading(true);
        getAds(null, true);
    }

    @Override
    public void showRegionName(String regionName) {
        discoveryInfoHeaderView.setRegion(regionName);
    }

    @Override
    public void showLocationAndRadius(String geolocationOverlayRadius, double geolocationRadius) {
        discoveryInfoHeaderView.setLocationAndRadius(geolocationOverlayRadius, geolocationRadius);
    }

    @Override
    public void onNewSearchStarted() {
        // Resetting the scroll total before the overlay update makes the overlay hidden, because 0
        // is not greater than the header height.
        totalYScroll = NO_SCROLL;
        resetPaginationValues();
        updateGeolocationOverlaySizeAndText(NO_SCROLL);
    }

    @Override
    public void showGetStartedOnboardingHint() {
        onboardingHintFactory.createGetStartedDialog(getActivity(), new OnboardingHintFactory.GetStartedListener() {
            @Override
            public void onGetStarted() {
                presenter.showGetStartedOnboardingNext();
            }

            @Override
            public void onClose() {
                presenter.finishOnboarding();
            }
        }).show();
    }

    @Override
    public void showFiltersOnboardingHint() {
        onboardingHintFactory.createFilterHint(filterButton, new OnboardingHintFactory.HintListener() {
            @Override
            public void onNextHint() {
                presenter.showFiltersOnboardingNext();
            }

            @Override
            public void onClose() {
                presenter.closeFiltersOnboarding();
            }
        }).show();
    }

    @Override
    public void showLocationOnboardingHint() {
        presenter.onFiltersClicked();
    }

    public void updateGeolocationOverlayEstimatedWidth() {
        // An empty overlay text keeps the last estimated width, not a zero width.
        if (!TextUtils.isEmpty(geolocationOverlayText)) {
            geolocationOverlayEstimatedWidth =
                    Math.round(geolocationOverlay.getPaint().measureText(geolocationOverlayText)
                            + regionOverlayBasicWidth);
        }
    }

    @Override
    public void showFiltersScreen() {
        searchView.clearFocus();
        startActivityForResult(FiltersActivity.newIntent(getActivity()), FILTERS_CODE);
        // The filters screen slides up while this screen stays still.
        getActivity().overridePendingTransition(R.anim.trans_slide_in_up, R.anim.no_transition);
    }

    private void setStatusBarColor(@ColorRes int colorRes) {
        if (statusBarColorChangerListener != null) {
            statusBarColorChangerListener.changeStatusBarColor(colorRes);
        }
    }

    @Override
    public void setNoOverlay() {
        overlayType = OverlayType.NO_OVERLAY;
        // Clears the text but leaves visibility and width unchanged. The scroll listener also
        // stops updating the overlay.
        geolocationOverlayText = "";
        geolocationOverlay.setText(geolocationOverlayText);
    }

    @Override
    public void setOverlayToRegion(String regionName) {
        overlayType = OverlayType.REGION;
        geolocationOverlayText = regionName;
        geolocationOverlay.setText(geolocationOverlayText);
        // A zero delta reapplies width and visibility to the region text at the current scroll
        // total, without moving that total.
        updateGeolocationOverlaySizeAndText(NO_SCROLL);
    }

    @Override
    public void setOverlayToDistance() {
        overlayType = OverlayType.DISTANCE;
        // The distance text comes from the first visible ad, so it changes as the list scrolls.
        updateGeolocationOverlayWithDistance(NO_SCROLL);
    }

    @Override
    public void onError(int messageId, boolean replaceWholeList) {
        // When the list is empty or short, scrolling is turned off, so an error state cannot be
        // scrolled.
        if (isAdsListEmptyOrShort()) {
            enableScrolling(false);
        }
        progressBar.setVisibility(View.GONE);
        showError(messageId);
        // A failed first page shows the no-results text and clears the list. A failed later page
        // only stops the refresh spinner and keeps the loaded ads.
        if (replaceWholeList) {
            setResultsVisible(false);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void setResultsVisible(boolean isVisible) {
        // The no-results text is the inverse of result visibility, and hiding results also clears
        // the list.
        noResultsText.setVisibility(isVisible ? View.GONE : View.VISIBLE);

        if (!isVisible) {
            recyclerView.removeAllViews();
            clearResults();
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void loadAds(String cursor, boolean clear) {
        presenter.loadAds(cursor, getUriFromIntent(), clear);
    }

    private Uri getUriFromIntent() {
        // Returns null when the fragment is detached or the launch was not a deep link.
        Uri uri = null;
        // The deep link data is used once and then cleared from the intent
        if (getActivity() != null) {
            if (DeepLinkHelper.isLaunchedFromDeepLink(getActivity())) {
                uri = getActivity().getIntent().getData();
                getActivity().getIntent().setData(null);
            }
        }
        return uri;
    }

    @Override
    protected void removeAllRecyclerViews() {
        recyclerView.removeAllViews();
        // The recycled view pool is also cleared, so no old item views are reused after removal.
        recyclerView.getRecycledViewPool().clear();
    }


    private boolean shouldShowLocationPrimer() {
        // All five conditions must hold: the buyer-location flag, Android 6.0 or higher, the
        // startup-primer flag, the primer not yet shown, and a host activity that is not
        // finishing.
        return Constants.BUYER_LOCATION_ENABLED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Constants.SHOW_LOCATION_PRIMER_ON_STARTUP &&
                !sharedPreferences.getBoolean("STARTUP_LOCATION_PRIMER_SHOWN", false) &&
                !getActivity().isFinishing();
    }



    private void showLocationPrimer() {

        // The shown flag is saved before the dialog opens, so the primer appears at most once even
        // if the dialog never finishes.
        sharedPreferences.edit().putBoolean("STARTUP_LOCATION_PRIMER_SHOWN", true).apply();

        PrimeLocationPermissionDialog primeLocationPermissionDialog = new PrimeLocationPermissionDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_TEXT_RES_ID", R.string.prime_location_permission_dialog_content);
        bundle.putString("referrer", "discover");
        primeLocationPermissionDialog.setArguments(bundle);
        // The dialog targets this fragment with REQUEST_CODE. The fragment also implements
        // LocationPrimerDialogHost, whose callback is onLocationPrimerDialogDismissed.
        primeLocationPermissionDialog.setTargetFragment(this, REQUEST_CODE);

        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the risk of the dialog not being restored.
        getActivity().getSupportFragmentManager().beginTransaction().add(primeLocationPermissionDialog, "prime_location_permission_dialog").commitAllowingStateLoss();
    }

    @Override
    public void onLocationPrimerDialogDismissed(boolean locationWasTurnedOn) {
        Timber.d("Finished with location dialog, location was %s ", (locationWasTurnedOn ? "enabled" : "not enabled"));
        // Location is read only if the user turned it on, but onboarding starts either way.
        if (locationWasTurnedOn) {
            getCurrentLocation();
        }
        presenter.startUserOnboarding();
    }

    private void getCurrentLocation() {
        // Either fine or coarse location permission is enough to ask for the last known location.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            Task<Location> locationTask = fusedLocationClient.getLastLocation();
            // The listener is tied to the activity's lifecycle. A null location, meaning no last
            // fix, is ignored, so the presenter is not called.
            locationTask.addOnSuccessListener(getActivity(), location -> {
                if (location != null) {
                    LocationCoordinates locationCoordinates = new LocationCoordinates(location);
                    presenter.onCurrentLocationRetrieved(locationCoordinates);
                }
            });
        } else {
            Timber.d("getBestLocation() ignoring location permission check failure");
        }
    }

    private void getReadableAddressIfNeeded() {
        if (Constants.BUYER_LOCATION_ENABLED) {
            presenter.loadAddress();
        }
    }

    private void updateGeolocationOverlayWithDistance(int yscroll) {
        Float distanceKm = getDistanceForFirstVisibleItem();
        // Both a null value and the adapter's unknown-distance marker produce an empty text, which
        // hides the text in the overlay.
        if (!AdsRecyclerViewAdapter.UNKNOW_DISTANCE.equals(distanceKm) && distanceKm != null) {
            geolocationOverlayText = getFormattedDistanceText(distanceKm);
        } else {
            geolocationOverlayText = "";
        }
        updateGeolocationOverlaySizeAndText(yscroll);
    }

    private Float getDistanceForFirstVisibleItem() {
        int firstVisibleItemIndex = ((GridLayoutManager) recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
        return mAdsAdapter.extractDistanceForAdvertAtIndex(firstVisibleItemIndex);
    }

    private String getFormattedDistanceText(float distanceKm) {
        // The distance is rounded up before choosing the plural form. For example, 2.1 km becomes
        // 3 and picks the "3" form, while exactly 0.0 stays 0.
        int distanceKmInInt = (int) Math.ceil(distanceKm);
        return getResources().getQuantityString(R.plurals.within_distance,
                distanceKmInInt, distanceKmInInt);
    }

    private void updateGeolocationOverlaySizeAndText(int yscroll) {
        updateGeolocationOverlayEstimatedWidth();

        totalYScroll += yscroll;
        // The overlay is shown only once the total scroll passes the header's measured height.
        int overlayVisibility = (totalYScroll > discoveryInfoHeaderView.getMeasuredHeight())
                ? View.VISIBLE
                : View.GONE;
        geolocationOverlayLayout.setVisibility(overlayVisibility);

        // The width grows from the scroll past the header and the start offset. For example, a
        // header of 200, an offset of 20 and a total of 250 give 30.
        int widthAvailable = totalYScroll
                - discoveryInfoHeaderView.getMeasuredHeight()
                - regionOverlayStartOffset;

        boolean hasCoveredHeaderCompletely = setGeolocationOverlayWidth(widthAvailable);
        geolocationOverlay.setText(hasCoveredHeaderCompletely
                ? geolocationOverlayText
                : "");
    }

    private boolean setGeolocationOverlayWidth(int widthAvailable) {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) geolocationOverlay.getLayoutParams();
        // The width is held between the basic width and the estimated width. For example, with a
        // basic width of 80 and an estimated width of 300, 30 pixels available gives max(120, 80)
        // = 120. A negative value gives 80, and 75 or more reaches 300.
        layoutParams.width = Math.min(
                Math.max(REGION_OVERLAY_EXPAND_MULTIPLIER * widthAvailable, regionOverlayBasicWidth),
                geolocationOverlayEstimatedWidth
        );
        geolocationOverlay.setLayoutParams(layoutParams);

        // The text is shown only when the width equals the estimated width exactly. Below that
        // width the overlay shows an empty text.
        return hasReachedFullWidth(layoutParams.width, geolocationOverlayEstimatedWidth);
    }

    private boolean hasReachedFullWidth(int currentWidth, int maxWidth) {
        // If the estimated width is smaller than the basic width, min picks the estimated width,
        // so this is true at once.
        return currentWidth == maxWidth;
    }


    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Real scrolls update the overlay only for the distance or region types. With
            // NO_OVERLAY, the scroll total is not updated either.
            if (!isPhantomScrollOnLayout(dy)) {
                if (overlayType.equals(OverlayType.DISTANCE)) {
                    updateGeolocationOverlayWithDistance(dy);
                } else if (overlayType.equals(OverlayType.REGION)) {
                    updateGeolocationOverlaySizeAndText(dy);
                }
            }
        }
    };

    // A zero vertical scroll is reported on layout and does not update the UI.
    private boolean isPhantomScrollOnLayout(int currentScroll) {
        return currentScroll == NO_SCROLL;
    }

    @Override
    protected boolean loadAdsOnInit() {
        return true;
    }
}
