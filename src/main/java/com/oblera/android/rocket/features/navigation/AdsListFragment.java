/*
 * Base for fragments that show a paged two-column grid of ads, mixing in ad banner views unless a
 * public profile is being viewed. Subclasses fetch data in loadAds and hand each page back through
 * showAds; the scroll listener and swipe refresh re-enter through getAds, so loading, cursor and
 * has-next state live here. Each page is staged in recyclerViewItems, banners are inserted into it
 * at positions computed once per new search, and the result is then appended to or replaces the
 * adapter's list. initRecyclerView must run before enableScrolling or any paging, since it creates
 * the layout manager.
 */
package com.oblera.android.rocket.features.navigation;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.R;
import com.oblera.android.rocket.RocketApplication;
import com.oblera.android.rocket.base.BaseFragment;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.features.advertising.AFSBannerView;
import com.oblera.android.rocket.features.advertising.AppNexusBannerParams;
import com.oblera.android.rocket.features.advertising.AppNexusBannerView;
import com.oblera.android.rocket.features.advertising.AppNexusNativeBannerView;
import com.oblera.android.rocket.features.advertising.InListAppNexusBannersParams;
import com.oblera.android.rocket.features.advertising.ListBannersManager;
import com.oblera.android.rocket.features.data.DataManager;
import com.oblera.android.rocket.features.navigation.discovery.AdsRecyclerViewAdapter;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.CreateSearchFilters;
import com.oblera.android.rocket.features.navigation.discovery.filters.SearchFilters;
import com.oblera.android.rocket.features.navigation.discovery.filters.regions.RegionsAgent;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.Region;
import com.oblera.android.rocket.utils.CategoryHelper;
import com.oblera.android.rocket.utils.GlideApp;
import com.oblera.android.rocket.utils.SnackbarUtil;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Class to reduce code duplication in subclasses, mainly in AdsListFragments.
 */
public abstract class AdsListFragment extends BaseFragment {

  /**
   * Columns in the grid; the span lookup returns this width for full-row items.
   */
  private static final int GRID_LAYOUT_NUMBER_OF_COLUMNS = 2;
  /**
   * A new search whose adapter holds fewer items than this leaves scrolling off.
   */
  private static final int MIN_NUMBER_OF_ITEMS_TO_ENABLE_SCROLLING = 3;
  /**
   * Each banner switch needs the global advertising flag as well as its own, and is fixed at class
   * load.
   */
  private static final boolean ADVERTISING_LISTING_DISPLAY_BANNERS_ENABLED =
      Constants.advertisingEnabled && Constants.advertisingListingDisplayInListEnabled;
  private static final boolean ADVERTISING_LISTING_NATIVE_BANNER_ENABLED =
      Constants.advertisingEnabled && Constants.advertisingListingNativeEnabled;
  private static final boolean ADVERTISING_AFS_BANNERS_ENABLED =
      Constants.advertisingEnabled && Constants.advertisingAfsEnabled;

  @Inject AnalyticUtils analyticUtils;
  @Inject DataManager dataManager;
  @Inject CreateSearchFilters createSearchFilters;
  @Inject RegionsAgent regionsAgent;
  @Inject CategoriesAgent categoryAgent;
  /**
   * Built in onCreate after injection, because it takes analyticUtils and categoryAgent.
   */
  protected AdsRecyclerViewAdapter mAdsAdapter;

  private OptionalScrollingGridLayoutManager mLayoutManager;
  /**
   * Cursor for the next page; null once the last page arrives, empty after resetPaginationValues.
   */
  private String mEndCursor;
  /**
   * Blocks requesting another page while one is in flight.
   */
  private boolean mLoading = false;
  private boolean mHasNext = false;
  private Category masterCategory;
  private Category subCategory;
  /**
   * Staging list for one page: cleared per response, filled with its ads, then banner views are
   * inserted before it goes to the adapter.
   */
  private List<Object> recyclerViewItems = new ArrayList<>();
  private boolean isViewPublicProfile = false;
  /**
   * -1 until the first page; counts only ads, taken before banners are added.
   */
  private int numberOfAdsInCurrentPage = -1;
  /**
   * Page size including banner slots, recomputed on every new search.
   */
  private int pageLengthWithBanners = -1;
  /**
   * Starts at 1, reset on each new search and advanced after each page gets its banners.
   */
  private int pageNumber = 1;
  private InListAppNexusBannersParams appNexusBannersParams =
      new InListAppNexusBannersParams();
  private String afsQuery = "";
  private boolean showAFS = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RocketApplication app = (RocketApplication) getActivity().getApplication();
    // Injection must come before the adapter is built, since the adapter takes injected fields.
    app.getComponent().inject(this);
    mAdsAdapter = new AdsRecyclerViewAdapter(analyticUtils, categoryAgent);
  }

  /**
   * Initialize the RecyclerView.
   *
   * @param mRecyclerView to initialize.
   */
  protected void initRecyclerView(RecyclerView mRecyclerView, SwipeRefreshLayout mSwipeRefresh,
      boolean accessPublicProfileEnabled, boolean isViewPublicProfile) {
    mAdsAdapter.setAccessProfileEnable(accessPublicProfileEnabled);
    this.isViewPublicProfile = isViewPublicProfile;
    mRecyclerView.setHasFixedSize(true);
    mAdsAdapter.setGlideRequests(GlideApp.with(this));
    mLayoutManager = new OptionalScrollingGridLayoutManager(getContext(),
        GRID_LAYOUT_NUMBER_OF_COLUMNS, GridLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setAdapter(mAdsAdapter);
    // Scrolling stays off until a page is shown.
    enableScrolling(false);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!mHasNext) {
          return;
        }
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLayoutManager.getItemCount();
        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
        // Scrolling up, nothing more to load
        if (dy < 0) {
          return;
        } else if (!mLoading && totalItemCount == visibleItemCount + firstVisibleItem) {
          setLoading(true);
          getAds(mEndCursor, false);
        }
      }
    });

    mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // The listed single types take one of the two columns; 99, 2002 and every other type take
        // both, since the default equals GRID_LAYOUT_NUMBER_OF_COLUMNS.
        switch (mAdsAdapter.getItemViewType(position)) {
          case 4:
          case 6:
          case 2001:
          case 2003:
          case 2005:
            return 1;
          case 99:
          case 2002:
            return 2;
          default:
            return GRID_LAYOUT_NUMBER_OF_COLUMNS;
        }
      }
    });

    if (mSwipeRefresh != null) {
      mSwipeRefresh.setOnRefreshListener(() -> {
        // Refresh drops current results and pagination state, then requests the first page as a
        // new search.
        clearResults();
        resetPaginationValues();
        setLoading(true);
        getAds(/* endCursor */ null, /* searched */ true);
      });
    }

    if (loadAdsOnInit()) {
      setLoading(true);
      getAds(/* endCursor */ null, /* searched */ true);
    }
  }

  protected void setLoading(boolean mLoading) {
    this.mLoading = mLoading;
    // The adapter is given the same flag, so both stay in step.
    mAdsAdapter.setLoading(mLoading);
  }

  protected void getAds(String endCursor, boolean searched) {
    // A new search forgets has-next and empties the adapter, so showList will replace the list
    // rather than append.
    if (searched) {
      mHasNext = false;
      mAdsAdapter.removeAll();
    }
    loadAds(endCursor, searched);
  }

  /**
   * Set chosen category. These categories are used when requesting aditional banners.
   *
   * @param nestedCategory chosen master category.
   * @param category chosen sub category.
   */
  protected void setCategories(Category nestedCategory, Category category) {
    masterCategory = nestedCategory;
    subCategory = category;
  }

  /**
   * Show ads.
   *
   * @param mSwipeRefresh swipe refresh element.
   * @param ads list of ads.
   * @param hasNext if has more items.
   * @param endCursor end cursor.
   * @param isNewSearch if is a new search or scrolling down.
   */
  protected void showAds(SwipeRefreshLayout mSwipeRefresh, List<AdvertDetail> ads,
      boolean hasNext, String endCursor, boolean isNewSearch, String query) {
    // Clearing drops the previous page's ads and banner views before this page is staged.
    recyclerViewItems.clear();
    recyclerViewItems.addAll(ads);
    prepareAdvertisingBanners(isNewSearch, query);
    if (mSwipeRefresh != null) {
      mSwipeRefresh.setRefreshing(false);
    }
    setLoading(false);
    if (recyclerViewItems.size() > 0) {
      showList(query);
    } else {
      showNoResultScreen(isNewSearch);
    }
    // Updated only after showList, which reads mHasNext from the previous page to choose between
    // append and replace.
    setHasNext(hasNext);
    setEndCursor(endCursor);
  }

  private void prepareAdvertisingBanners(boolean isNewSearch, String query) {
    // Counted before any banner is inserted, so this is the ad count of this page alone.
    numberOfAdsInCurrentPage = recyclerViewItems.size();
    if (!isViewPublicProfile) {
      if (isNewSearch) {
        initAdvertisingBanners(query);
      }
      if (ADVERTISING_AFS_BANNERS_ENABLED) {
        defineIfAFSBannerShouldBeShown(query);
      }
    }
  }

  private void initAdvertisingBanners(String query) {
    // Banner positions are derived from the first page's size and reused for later pages.
    pageNumber = 1;
    setAppNexusBannersPositions();
    showAFS = false;
    pageLengthWithBanners = Constants.AD_SEARCH_RESULTS_PAGE_LENGTH;
    if (ADVERTISING_LISTING_DISPLAY_BANNERS_ENABLED) {
      adjustPageLengthWithDisplayBanners();
    }
    if (ADVERTISING_AFS_BANNERS_ENABLED) {
      afsQuery = query;
      // The AFS slot counts toward page length only when the query passes isQueryValid.
      if (ListBannersManager.isQueryValid(afsQuery)) {
        adjustPageLengthWithAFSBanner();
      }
    }
  }

  private void setAppNexusBannersPositions() {
    appNexusBannersParams = ListBannersManager.setAppNexusBannersPositionsInList(
        recyclerViewItems.size());
  }

  private void adjustPageLengthWithDisplayBanners() {
    pageLengthWithBanners =
        ListBannersManager.adjustPageLengthWithDisplayBanners(pageLengthWithBanners,
            appNexusBannersParams);
  }

  private void adjustPageLengthWithAFSBanner() {
    pageLengthWithBanners = ListBannersManager.adjustPageLengthWithAFSBanner(pageLengthWithBanners);
  }

  private void defineIfAFSBannerShouldBeShown(String query) {
    // AFS shows for a valid query on the first page, or on a later page when ListBannersManager
    // decides so from the page number and that page's ad count.
    showAFS = ListBannersManager.isQueryValid(query) && (ListBannersManager.isFirstPage(pageNumber)
        || ListBannersManager.isOtherPageAndMustShowAFS(pageNumber, numberOfAdsInCurrentPage));
  }

  private void showList(String query) {
    if (!isViewPublicProfile) {
      addAdvertisingBanners();
    }
    setResultsVisible(true);
    // mHasNext still holds the previous page's flag: true means a follow-up page to append; false
    // means a first page, so views are cleared and the list replaced.
    if (mHasNext) {
      mAdsAdapter.addAll(recyclerViewItems);
    } else {
      removeAllRecyclerViews();
      mAdsAdapter.setList(recyclerViewItems, query);
    }
    enableScrolling(true);
  }

  private void addAdvertisingBanners() {
    // The native banner goes in first, then the display banners, then AFS at the end; each
    // insertion shifts later items down by one.
    if (ADVERTISING_LISTING_NATIVE_BANNER_ENABLED) {
      addAppNexusNativeBanners();
    }
    if (ADVERTISING_LISTING_DISPLAY_BANNERS_ENABLED) {
      addAppNexusDisplayBanners();
    }
    if (showAFS) {
      addAFSBanner();
    }
    // Advanced per page shown, so the next page's banner params carry the next number.
    pageNumber++;
  }

  private void addAppNexusDisplayBanners() {
    addAppNexusBanner(appNexusBannersParams.getDisplayBannerOnePosition());
    addAppNexusBanner(appNexusBannersParams.getDisplayBannerTwoPosition());
    addAppNexusBanner(appNexusBannersParams.getDisplayBannerThreePosition());
  }

  private void addAppNexusNativeBanners() {
    int bannerPosition = appNexusBannersParams.getNativeBannerPosition();
    // A position equal to size is allowed and appends at the end; anything outside 0..size is
    // skipped.
    if ((bannerPosition >= 0) && (bannerPosition <= recyclerViewItems.size())) {
      addAppNexusNativeBannerView(bannerPosition, pageNumber);
    }
  }

  private void addAppNexusBanner(int bannerPosition) {
    if ((bannerPosition >= 0) && (bannerPosition <= recyclerViewItems.size())) {
      addAppNexusBannerView(bannerPosition, pageNumber);
    }
  }

  private void addAppNexusNativeBannerView(int position, int pageNumber) {
    AppNexusNativeBannerView mAdapterNativeBanner = new AppNexusNativeBannerView(getContext());
    mAdapterNativeBanner.loadBanner(makeAppNexusBannerParams(position, pageNumber, true));
    recyclerViewItems.add(position, mAdapterNativeBanner);
  }

  private void addAppNexusBannerView(int position, int pageNumber) {
    AppNexusBannerView appNexusBannerView = new AppNexusBannerView(getContext());
    appNexusBannerView.loadBanner(makeAppNexusBannerParams(position, pageNumber, false));
    recyclerViewItems.add(position, appNexusBannerView);
  }

  AppNexusBannerParams makeAppNexusBannerParams(int position, int pageNumber,
      boolean nativeBanner) {
    String categoryId = CategoryHelper.getIdFromCategory(masterCategory);
    String subCategoryId = CategoryHelper.getIdFromCategory(subCategory);

    // The banner number comes from the position and the page length with banners, and selects both
    // the type name and the sizes.
    int bannerNumber =
        ListBannersManager.getBannerNumber(position, pageLengthWithBanners, appNexusBannersParams);
    String bannerType = ListBannersManager.setBannerTypeName(bannerNumber, nativeBanner);
    String size = ListBannersManager.setBannerSizes(bannerNumber, nativeBanner);

    SearchFilters searchFilters = createSearchFilters.getSearchFilters();
    // Region level two comes from the active filter; level one is its parent, found through
    // regionsAgent.
    String regionLevelTwoId = searchFilters.getFilters().getRegionId();
    String regionLevelOneId = getParentRegionId(regionsAgent.getRegionByKey(regionLevelTwoId));
    List<CategoryFilter> categoryFilters = searchFilters.getCategoryFilterList();

    return new AppNexusBannerParams.Builder("result", bannerType, categoryId).subCategoryId(
        subCategoryId)
        .regionLevelOneId(regionLevelOneId)
        .regionLevelTwoId(regionLevelTwoId)
        .pageNumber(pageNumber)
        .bannerSizes(size)
        .categoryFilters(categoryFilters)
        .build();
  }

  private String getParentRegionId(Region region) {
    // A null region gives null; a region with a parent gives the parent's id; one without a parent
    // gives ALL_REGIONS only if that is its own id, otherwise null.
    if (region != null) {
      if (region.getParentRegion() != null) {
        return region.getParentRegion().getId();
      } else if (region.getId().equals("ALL_REGIONS")) {
        return "ALL_REGIONS";
      }
    }
    return null;
  }

  private void addAFSBanner() {
    // Appended after every other item of the page.
    addAFSBannerView(recyclerViewItems.size(), afsQuery);
  }

  private void addAFSBannerView(int position, String query) {
    AFSBannerView mAdapterAfsBanner = new AFSBannerView(getContext());
    mAdapterAfsBanner.loadBanner(query);
    recyclerViewItems.add(position, mAdapterAfsBanner);
  }

  private void showNoResultScreen(boolean isNewSearch) {
    boolean scrollingEnabled = false;
    // A new search with no results clears the views and hides the results; a paging call with
    // nothing new keeps them.
    if (isNewSearch) {
      removeAllRecyclerViews();
      setResultsVisible(false);
    }
    // Scrolling stays on unless this is a new search with an empty or short list; with a new
    // search and 2 adapter items, 2 < 3 leaves it off.
    if (!isNewSearch || !isAdsListEmptyOrShort()) {
      scrollingEnabled = true;
    }
    enableScrolling(scrollingEnabled);
  }

  private void setHasNext(boolean hasNext) {
    mHasNext = hasNext;
  }

  private void setEndCursor(String endCursor) {
    // Without a next page the cursor is cleared, so a stale cursor is not reused.
    if (mHasNext) {
      this.mEndCursor = endCursor;
    } else {
      this.mEndCursor = null;
    }
  }

  protected void resetPaginationValues() {
    mHasNext = false;
    // Set to an empty string here, while setEndCursor uses null.
    mEndCursor = "";
  }

  protected void clearResults() {
    mAdsAdapter.removeAll();
  }

  protected void showError(int responseCode) {
    // A snackbar appears only for a network error inside NavigationActivity; every other case gets
    // a toast. Loading is cleared either way, so paging can retry.
    if (getActivity() instanceof NavigationActivity
        && responseCode == Constants.ERROR_NETWORK) {
      SnackbarUtil.showSnackbar(getView(), R.string.no_internet_connection);
    } else {
      Toast.makeText(getContext(), R.string.error_receiving_ads, Toast.LENGTH_SHORT).show();
    }
    setLoading(false);
  }

  protected void enableScrolling(boolean enable) {
    // Needs initRecyclerView to have created mLayoutManager first.
    mLayoutManager.setScrollEnabled(enable);
  }

  /**
   * Called from getAds.
   *
   * @param isNewSearch true if it's a new search.
   */
  protected abstract void loadAds(String endCursor, boolean isNewSearch);

  /**
   * Called at the end of initRecyclerView.
   *
   * @return true if it ads should be loaded from the fragment.
   */
  protected abstract boolean loadAdsOnInit();

  /**
   * Remove all views from recyclerView.
   */
  protected abstract void removeAllRecyclerViews();

  /**
   * Called on showList and showNoResultScreen.
   */
  protected abstract void setResultsVisible(boolean visible);

  protected boolean isAdsListEmptyOrShort() {
    // True for an empty list, or for fewer than 3 items by the adapter's count.
    return mAdsAdapter.isListEmpty()
        || (mAdsAdapter.getItemCount() < MIN_NUMBER_OF_ITEMS_TO_ENABLE_SCROLLING);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The Glide requests are bound to this fragment; dropping them with the view stops the adapter
    // from using them afterwards, and initRecyclerView sets them again for a new view.
    if (mAdsAdapter != null) {
      mAdsAdapter.setGlideRequests(null);
    }
  }
}
