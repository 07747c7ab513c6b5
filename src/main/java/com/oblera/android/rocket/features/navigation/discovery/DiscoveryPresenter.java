/*
 * Presenter for a listing-discovery screen that keeps the current category, its popular-category
 * parent, the query text and the sort key in fields, persists filter changes through filtersAgent,
 * and pushes every visible change to a View. A search runs from loadAds: request params are built
 * from the stored filters (after applying a deep-link Uri if one is given), fetched on the io
 * scheduler, and handled on the main thread by handleLoadedAds. That step sends analytics,
 * attaches shops looked up by seller id, and then calls view.showAds. Every subscription goes into
 * one CompositeDisposable, which resetView clears while swapping in a do-nothing view.
 * currentCategory and parentPopularCategory must be set by refreshFilters or
 * setCategoryAndParentPopularCategory before the popular-category or ad-handling methods use them.
 */
package com.oblera.android.rocket.features.navigation.discovery;

import android.content.SharedPreferences;
import android.net.Uri;

import com.oblera.android.rocket.Constants;
import com.oblera.android.rocket.ads.GetAdsUseCase;
import com.oblera.android.rocket.appindexing.discovery.DiscoveryAppIndexingAgent;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.categories.Category;
import com.oblera.android.rocket.categories.PopularCategoriesAgent;
import com.oblera.android.rocket.deeplink.discovery.DeepLinkToDiscoveryUseCase;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.CategoryFiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.FilterMapper;
import com.oblera.android.rocket.features.navigation.discovery.filters.Filters;
import com.oblera.android.rocket.features.navigation.discovery.filters.FiltersAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.sort.SortOrder;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingAgent;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingTracker;
import com.oblera.android.rocket.location.LocationAgent;
import com.oblera.android.rocket.location.LocationCoordinates;
import com.oblera.android.rocket.rest.model.ads.AdvertDetail;
import com.oblera.android.rocket.rest.model.ads.Listings;
import com.oblera.android.rocket.rest.model.ads.LocationWithRadius;
import com.oblera.android.rocket.rest.model.ads.PinLocation;
import com.oblera.android.rocket.rest.model.ads.Region;
import com.oblera.android.rocket.rest.params.GetAdsRequestParams;
import com.oblera.android.rocket.shop.Shop;
import com.oblera.android.rocket.shop.ShopAgent;
import com.oblera.android.rocket.utils.ErrorTypeFactory;
import com.oblera.android.rocket.utils.NullView;
import com.oblera.android.rocket.utils.StringUtils;
import com.oblera.android.rocket.utils.analytics.AnalyticHelper;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;
import com.oblera.android.rocket.utils.analytics.ElasticSearchAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import timber.log.Timber;

public class DiscoveryPresenter {

    /**
     * Matched against CategoryFilter.getFilterId() in generateCategoryFilterRequestParameters;
     * only a filter with this id adds min and max price to the analytics data.
     */
    private static final String PRICE_FILTER_ID = "1001";

    /**
     * Fixed when the class loads and true only if both Constants flags are set; together with the
     * AFS flag it decides whether handleLoadedAds asks the view to prepare banners.
     */
    private static final boolean ADVERTISING_LISTING_DISPLAY_BANNERS_ENABLED =
            Constants.advertisingEnabled && Constants.advertisingListingDisplayInListEnabled;

    private static final boolean ADVERTISING_AFS_BANNERS_ENABLED =
            Constants.advertisingEnabled && Constants.advertisingAfsEnabled;

    // region BEGIN - Vars
    private final FiltersAgent filtersAgent;
    private final CategoryFiltersAgent categoryFiltersAgent;
    private final DeepLinkToDiscoveryUseCase deepLinkDiscoveryUseCase;
    private final FilterMapper filterMapper;
    private final LocationAgent locationAgent;
    private final ShopAgent shopAgent;
    private final AnalyticUtils analyticUtils;
    /**
     * Holds every Rx subscription the presenter starts; resetView uses clear() rather than
     * dispose(), so the container can still take new work after a later setView.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final CategoriesAgent categoriesAgent;
    private final SharedPreferences preferences;
    private final DiscoveryAppIndexingAgent discoveryAppIndexing;
    private final OnboardingAgent onboardingAgent;
    private final OnboardingTracker onboardingTracker;
    private final GetAdsUseCase getAdsUseCase;
    private final PopularCategoriesAgent popularCategoriesAgent;
    /**
     * Copied from the stored filters in refreshFilters and read only by shouldOverlayShowDistance,
     * so the overlay follows the sort order as of the last refresh.
     */
    private String sortOrderKey;
    /**
     * Null-object View, so callbacks that arrive before setView or after resetView can call view
     * methods without null checks.
     */
    private static final View NULL_VIEW = NullView.createFor(View.class);
    private View view = NULL_VIEW;
    /**
     * Starts null; getCurrentCategoryIndex, updateCategory and resetCategorySourceIfNeeded
     * dereference it, while the change-detection helpers treat null or an empty id as "no
     * category".
     */
    private Category currentCategory = null;
    /**
     * The category whose popular children make up the popular-category menu;
     * loadPopularCategoryList dereferences it, so it must be assigned first.
     */
    private Category parentPopularCategory = null;

    private String queryText;
    /**
     * Label sent with listing analytics: "popular_category" after setPopularCategory,
     * "category_menu" after refreshCategory, back to "category_none" once two handled loads in a
     * row are both on ALL_CATEGORIES.
     */
    private String categorySelectionSource = "category_none";
    /**
     * Category id at the end of the previous handled ad load, compared in
     * isCategoryStillAllCategory.
     */
    private String previousCategoryIdSent;

    // endregion END - Vars

    // region BEGIN - Constructors
    @Inject
    public DiscoveryPresenter(
            FiltersAgent filtersAgent,
            CategoryFiltersAgent categoryFiltersAgent,
            DeepLinkToDiscoveryUseCase deepLinkDiscoveryUseCase,
            FilterMapper filterMapper,
            LocationAgent locationAgent,
            ShopAgent shopAgent,
            AnalyticUtils analyticUtils,
            CategoriesAgent categoriesAgent,
            SharedPreferences preferences,
            DiscoveryAppIndexingAgent discoveryAppIndexing,
            OnboardingAgent onboardingAgent,
            OnboardingTracker onboardingTracker,
            GetAdsUseCase getAdsUseCase,
            PopularCategoriesAgent popularCategoriesAgent) {

        this.filtersAgent = filtersAgent;
        this.categoryFiltersAgent = categoryFiltersAgent;
        this.deepLinkDiscoveryUseCase = deepLinkDiscoveryUseCase;
        this.filterMapper = filterMapper;
        this.locationAgent = locationAgent;
        this.shopAgent = shopAgent;
        this.analyticUtils = analyticUtils;
        this.categoriesAgent = categoriesAgent;
        this.preferences = preferences;
        this.discoveryAppIndexing = discoveryAppIndexing;
        this.onboardingAgent = onboardingAgent;
        this.onboardingTracker = onboardingTracker;
        this.getAdsUseCase = getAdsUseCase;
        this.popularCategoriesAgent = popularCategoriesAgent;
    }
    // endregion END - Constructors

    // region BEGIN - Category management
    void loadPopularCategoryList() {
        // Offline map keyed by category id; createPopularCategoryList resolves the popular child
        // ids against it.
        Map<String, Category> mapCategories = categoriesAgent.getCategoriesMapOffline();
        List<Category> popularCategories = createPopularCategoryList(mapCategories, parentPopularCategory.getId());

        // The index is -1 when the current category is the parent itself, so the menu highlights
        // no child.
        view.onPopularCategoriesUpdated(popularCategories, getCurrentCategoryIndex());
    }

    /**
     * Plain assignment with no change detection; it neither persists the category nor touches
     * categorySelectionSource, unlike setPopularCategory and refreshCategory.
     */
    void setCategoryAndParentPopularCategory(Category category, Category parentPopularCategory) {
        this.currentCategory = category;
        this.parentPopularCategory = parentPopularCategory;
    }

    /**
     * Create a List of Category to show in PopularCategoryMenu from the map given by categoriesAgent
     */
    private List<Category> createPopularCategoryList(Map<String, Category> mapCategories, String parentCategoryId) {
        List<Category> categoryList = new ArrayList<>();
        Map<String, List<String>> popularCategories = popularCategoriesAgent.getCategories();

        // A missing popularity map or an unknown parent id yields an empty list rather than an
        // error.
        if (popularCategories != null && popularCategories.containsKey(parentCategoryId)) {
            List<String> popularChildren = popularCategories.get(parentCategoryId);

            // Keeps the agent's order and skips ids absent from the offline map, e.g. popular ids
            // [a, b, c] with b unknown give [a, c].
            for (int i = 0; i < popularChildren.size(); i++) {
                Category child = mapCategories.get(popularChildren.get(i));

                if (child != null) categoryList.add(child);
            }
        }

        return categoryList;
    }

    /**
     * Return the current category index on popular category screen
     */
    private int getCurrentCategoryIndex() {
        // Compares ids, not objects, so a parent reached through a different Category instance
        // still counts as "no child selected".
        return currentCategory.getId().equals(parentPopularCategory.getId())
                ? -1
                : popularCategoriesAgent.getPopularityIndexInCategory(currentCategory.getId(), parentPopularCategory.getId());
    }

    /**
     * Updates UI when a popular category has been selected
     */
    void onPopularCategorySelected(Category category) {
        setPopularCategory(category);
    }

    /**
     * Updates UI when a popular category has been deselected
     */
    void onPopularCategoryDeselected() {
        setPopularCategory(null);
    }

    /**
     * Set or remove a popular category according to the parameter
     */
    private void setPopularCategory(Category category) {
        // A null id counts as a change whenever a current category exists, since equals(null) is
        // false; with no current category and a null id nothing happens.
        if (isCategoryDifferentToCurrent(category != null ? category.getId() : null)) {
            categorySelectionSource = "popular_category";

            if (category == null) {
                // Deselecting falls back to ALL_CATEGORIES and makes it its own parent, so the
                // next getCurrentCategoryIndex returns -1; selecting keeps the old parent, so the
                // menu stays on the same popular list.
                currentCategory = filterMapper.getCategoryById("ALL_CATEGORIES");
                parentPopularCategory = currentCategory;
            } else {
                currentCategory = category;
            }

            // Saved before the fetch so that the next getParamsBuilder reads the new category id
            // from filtersAgent.
            filtersAgent.saveCategoryId(currentCategory.getId());
            updateCategoryFilters(currentCategory.getId());
        }
    }

    private void updateCategoryFilters(String categoryId) {
        // The fetched filters are dropped by toCompletable; success and error both call
        // updateCategory, so the view gets the new name even if the fetch fails.
        Disposable disposable = categoryFiltersAgent.getCategoryFilters(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toCompletable()
                .subscribe(this::updateCategory, throwable -> updateCategory());

        compositeDisposable.add(disposable);
    }

    private void updateCategory() {
        view.onCategoryChanged(currentCategory.getName());
    }
    // endregion END - Category management

    // region BEGIN - QueryText management
    String getQueryText() {
        return queryText;
    }

    void setQueryText(String queryText) {
        // The field keeps the value as given, including null, while saveSearchQuery persists ""
        // for null or empty input.
        this.queryText = queryText;
        saveSearchQuery(queryText);
    }

    void loadQueryText() {
        // Shows the field as it stands, which can be null before any query is set.
        view.showQuery(queryText);
    }
    // endregion END - QueryText management

    // region BEGIN - Region management

    private String getCurrentRegionId() {
        // Read fresh from filtersAgent on each call, never cached in the presenter.
        Filters filters = filtersAgent.getFilters();
        return filters.getRegionId();
    }

    // endregion END - Region management

    // region BEGIN - Location management
    void onCurrentLocationRetrieved(@Nullable LocationCoordinates locationCoordinates) {
        // Null coordinates are ignored. Otherwise the stored address is blanked so no old address
        // stays paired with the new coordinates, a reverse lookup starts, and a new first-page
        // search runs.
        if (locationCoordinates != null) {
            filtersAgent.saveLocationCoordinates(locationCoordinates);
            filtersAgent.saveAddress("");
            loadAddress(locationCoordinates.getLatitude(), locationCoordinates.getLongitude());
            // Null cursor requests the first page, and a null Uri takes the plain stored-filters
            // path.
            loadAds(
                    null,
                    null,
                    true
            );
        }
    }

    void loadAddress() {
        // Uses the saved location; the guard below skips the lookup while it is still unset.
        LocationWithRadius locationWithRadius = filtersAgent.getFilters().getLocationWithRadius();
        loadAddress(locationWithRadius.getLatitude(), locationWithRadius.getLongitude());
    }

    private void loadAddress(double latitude, double longitude) {

        // -181 marks an unset coordinate
        if (latitude == -181.0d || longitude == -181.0d) {
            return;
        }

        // Lookup errors are only logged; the view is not told and keeps whatever it showed.
        Disposable disposable = locationAgent.getAddressByLocation(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAddressLoaded, Timber::e);

        compositeDisposable.add(disposable);
    }

    private void onAddressLoaded(PinLocation address) {
        String addressText = address.getAddress();
        // Persisted first, then the radius is read back from the stored filters so the view shows
        // the saved pair.
        filtersAgent.saveAddress(addressText);
        double radius = filtersAgent.getFilters().getLocationWithRadius().getRadius();
        view.showLocationAndRadius(addressText, radius);
    }

    // endregion END - Location management

    // region BEGIN - Filter management
    // region BEGIN - Overlay management
    private void updateOverlay() {
        // Distance wins over region, e.g. with buyer location on and sort key DISTANCE_ASC the
        // distance overlay shows whatever region is stored.
        if (shouldOverlayShowDistance()) {
            view.setOverlayToDistance();
        } else if (shouldOverlayShowRegion()) {
            String regionId = getCurrentRegionId();
            String regionName = getRegionNameById(regionId);
            view.setOverlayToRegion(regionName);
        } else {
            view.setNoOverlay();
        }
    }

    private boolean shouldOverlayShowDistance() {
        // An unknown or null sort key maps to null, which is compared as "" and so never matches.
        SortOrder sortOrder = filterMapper.getSortOrderByKey(sortOrderKey);

        return Constants.BUYER_LOCATION_ENABLED &&
                "DISTANCE_ASC".equals(sortOrder != null ? sortOrder.getKey() : "");
    }

    private boolean shouldOverlayShowRegion() {
        String locationId = filtersAgent.getFilters().getRegionId();

        // True whenever buyer location is off, even for ALL_REGIONS; with it on, regions must be
        // enabled and a specific region chosen.
        return !Constants.BUYER_LOCATION_ENABLED ||
                (Constants.BUYER_LOCATION_ENABLED &&
                        Constants.REGIONS_ENABLED &&
                        !"ALL_REGIONS".equals(locationId));
    }
    // endregion END - Overlay management

    // region BEGIN - Retrieve filters
    void onFiltersClicked() {
        view.showFiltersScreen();
    }

    // endregion END - RetrieveFilters
    // endregion END - Filter management

    // region BEGIN - Ads management
    void loadAds(String cursor, Uri uri, boolean isNewSearch) {
        // A non-null Uri first rewrites the stored filters from the deep link, then params are
        // read from them.
        loadAds(paramsBuilder(cursor, uri), isNewSearch);
    }

    private void loadAds(@Nonnull GetAdsRequestParams.Builder builder, boolean isNewSearch) {
        // Signalled before the request starts, so the view can reset its list ahead of the first
        // page.
        if (isNewSearch) {
            view.onNewSearchStarted();
        }

        // The same builder sent to getAdsUseCase is built again in handleLoadedAds to report the
        // parameters of this request.
        Disposable disposable = getAdsUseCase.getAds(builder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listings -> {
                    handleLoadedAds(listings, builder, isNewSearch);
                }, error -> {
                    // Failure sends an analytics event, then maps the throwable to an error-type
                    // code for the view, passing isNewSearch through.
                    analyticUtils.sendEvent("Ad search failed");
                    showError(ErrorTypeFactory.Companion.create(error), isNewSearch);
                });

        compositeDisposable.add(disposable);
    }

    private GetAdsRequestParams.Builder paramsBuilder(String cursor, Uri uri) {
        if (uri == null) {
            return getParamsBuilder(cursor);
        } else {
            return getParamsBuilder(cursor, uri);
        }
    }

    private GetAdsRequestParams.Builder getParamsBuilder(String cursor) {
        Filters filters = filtersAgent.getFilters();
        // Read synchronously at build time, so the request uses whatever category filters the
        // agent holds at that moment.
        List<CategoryFilter> categoryFilters = categoryFiltersAgent.getCategoryFiltersSynchronous();

        GetAdsRequestParams.Builder builder = new GetAdsRequestParams.Builder()
                .setCount(Constants.AD_SEARCH_RESULTS_PAGE_LENGTH)
                .setAfterEndCursor(cursor)
                .setSortOrder(filters.getSortOrderKey())
                .setCategoryId(filters.getCategoryId())
                .setSearchQuery(getQueryText())
                .setCategoryFilters(categoryFilters);

        // Location and region are added independently by their feature flags, so both, either or
        // neither may be sent.
        if (Constants.BUYER_LOCATION_ENABLED) {
            builder.setLocation(filters.getLocationWithRadius());
        }
        if (Constants.REGIONS_ENABLED) {
            builder.setRegionId(filters.getRegionId());
        }

        return builder;
    }

    private GetAdsRequestParams.Builder getParamsBuilder(String cursor, Uri uri) {

        // Order matters: the deep link writes the stored filters, presenter state is then synced
        // from the use case, and only then are params read; the other way round would build the
        // request from the previous filters.
        deepLinkDiscoveryUseCase.updateFilters(uri);
        postDeepLinkFiltersUpdate();

        return getParamsBuilder(cursor);
    }

    private void postDeepLinkFiltersUpdate() {
        // Assigned directly, so saveSearchQuery is not called here, and the category pair is set
        // without changing categorySelectionSource.
        queryText = deepLinkDiscoveryUseCase.getQuery();
        loadQueryText();
        setCategoryAndParentPopularCategory(deepLinkDiscoveryUseCase.getCategory(),
                deepLinkDiscoveryUseCase.getParentCategory());
        view.resetPopularCategorySelection(deepLinkDiscoveryUseCase.getCategory().getName());
    }

    private void handleLoadedAds(Listings listings, GetAdsRequestParams.Builder builder, boolean isNewSearch) {
        // Built here only to report the request's parameters to analytics.
        final GetAdsRequestParams getAdsRequestParams = builder.build();
        sendListingEvent(listings, getAdsRequestParams);

        // A new search refreshes the region label; a further page sends the "Listing more loaded"
        // event instead.
        if (isNewSearch) {
            refreshRegion();
        } else {
            sendMoreAdsLoadedEvent();
        }
        // Shop lookup is asynchronous and its result is delivered on the main thread later, so the
        // search is registered, banners prepared and the source reset before view.showAds runs.
        getShopInfo(listings, isNewSearch);
        registerCurrentSearch();

        if (ADVERTISING_LISTING_DISPLAY_BANNERS_ENABLED || ADVERTISING_AFS_BANNERS_ENABLED) {
            view.prepareBanners(currentCategory);
        }

        // Runs last so the analytics sent above still carried this load's selection source.
        resetCategorySourceIfNeeded();
    }

    private void sendListingEvent(Listings listings, GetAdsRequestParams params) {
        // Total count, tracking info and items all come from the same Listings response.
        analyticUtils.sendListingEventDetails(provideAnalyticsData(params, listings.getTotalCount()),
                listings.getTrackingInfo(),
                listings.getItems(),
                categoriesAgent);
    }

    private void sendMoreAdsLoadedEvent() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("categorySource", categorySelectionSource);

        analyticUtils.sendEvent("Listing more loaded", null, params);
    }

    private ElasticSearchAnalytics provideAnalyticsData(GetAdsRequestParams params, int totalCount) {
        // An id the offline lookup doesn't know is reported under the name "All categories".
        Category category = categoriesAgent.getCategoryByIdOffline(params.getCategoryId());
        String categoryName = category != null ? category.getName() : "All categories";

        ElasticSearchAnalytics.Builder builder = new ElasticSearchAnalytics.Builder()
                .setQuery(params.getSearchQuery())
                .setCategoryId(params.getCategoryId())
                .setCategoryName(categoryName)
                .setCategorySelectionSource(categorySelectionSource)
                .setSortOrder(params.getSortOrder())
                .setRegion(getCurrentRegionId())
                .setTotalCount(totalCount)
                .setUserId(params.getUserId());

        builder = generateCategoryFilterRequestParameters(builder, params.getCategoryFilterList());

        return builder.build();
    }

    private ElasticSearchAnalytics.Builder generateCategoryFilterRequestParameters(ElasticSearchAnalytics.Builder builder, List<CategoryFilter> filters) {
        // Only the price filter id is handled; other filters are ignored, and if several price
        // filters appear the last one's values win.
        for (CategoryFilter categoryFilter : filters) {
            switch (categoryFilter.getFilterId()) {
                case PRICE_FILTER_ID:
                    if (categoryFilter.getSelectedRange() != null) {
                        Integer maxPrice = categoryFilter.getSelectedRange().getMax();
                        Integer minPrice = categoryFilter.getSelectedRange().getMin();

                        // Each bound is sent separately, e.g. min 100 with no max gives minPrice
                        // "100" and maxPrice null.
                        builder = builder.setMaxPrice(maxPrice != null ? maxPrice.toString() : null)
                                .setMinPrice(minPrice != null ? minPrice.toString() : null);
                    }
            }
        }

        return builder;
    }

    private void getShopInfo(Listings listings, boolean isNewSearch) {
        final List<AdvertDetail> originalAds = listings.getItems();
        final List<String> userIds = new ArrayList<>();

        // One id per ad in list order, duplicates kept when a seller has several ads.
        for (AdvertDetail advertDetail : originalAds) {
            userIds.add(advertDetail.getUser().getUuid());
        }

        Disposable disposable = shopAgent.getShopsByUserIds(userIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shops -> {
                    // Keyed by account id, which is matched against the ad's user uuid; for a
                    // repeated account id the later shop wins.
                    Map<String, Shop> hashMap = new HashMap<>();

                    for (Shop shop : shops) {
                        hashMap.put(shop.getAccountId(), shop);
                    }

                    for (AdvertDetail advertDetail : originalAds) {
                        // Ads whose seller has no matching shop get a null shop.
                        advertDetail.setShop(hashMap.get(advertDetail.getUser().getUuid()));
                    }

                    showAds(listings, isNewSearch);
                }, throwable -> {
                    // On failure the ads are still shown without shops, so a shop lookup error
                    // never hides the listing.
                    showAds(listings, isNewSearch);
                });

        compositeDisposable.add(disposable);
    }

    private void showAds(Listings listings, boolean isNewSearch) {
        view.showAds(listings, isNewSearch);
    }
    // endregion END - Ads management

    // region BEGIN - Lifecycle management
    public void setView(View view) {
        this.view = view;
    }

    public void resetView() {
        // The view is swapped first, then pending subscriptions are cleared, so no queued result
        // reaches the old view.
        this.view = NULL_VIEW;
        compositeDisposable.clear();
    }
    // endregion END - Lifecycle management

    // region BEGIN - Helpers
    private void resetCategorySourceIfNeeded() {
        // Worked case: after deselecting, the first load on ALL_CATEGORIES still reports
        // "popular_category", the second resets after sending, and the third reports
        // "category_none".
        if (isCategoryStillAllCategory()) {
            categorySelectionSource = "category_none";
        }

        previousCategoryIdSent = getCategory().getId();
    }

    private boolean isCategoryStillAllCategory() {
        return previousCategoryIdSent != null
                && previousCategoryIdSent.equals("ALL_CATEGORIES")
                && getCategory().getId().equals("ALL_CATEGORIES");
    }

    protected void showError(int errorType, boolean isNewSearch) {
        // The error type is the int code ErrorTypeFactory produced in loadAds.
        view.onError(errorType, isNewSearch);
    }

    void refreshFilters() {
        // Category is refreshed first so later steps see the new currentCategory, and sortOrderKey
        // is set before updateOverlay reads it.
        Filters filters = filtersAgent.getFilters();
        sortOrderKey = filters.getSortOrderKey();

        refreshCategory(filters.getCategoryId());
        refreshRegion();
        refreshLocation(filters);
        updateOverlay();
    }
    // endregion END - Helpers

    private void refreshRegion() {
        // Does nothing when regions are disabled; otherwise the name is looked up even if
        // shouldShowRegion then hides it.
        if (Constants.REGIONS_ENABLED) {
            String regionId = getCurrentRegionId();
            String name = getRegionNameById(regionId);

            if (shouldShowRegion(regionId)) {
                view.showRegionName(name);
            }
        }
    }

    private String getRegionNameById(String regionId) {
        Region region = filterMapper.getRegionById(regionId);

        // An unknown region id yields an empty name rather than null.
        return region != null ? region.getName() : "";
    }

    private boolean shouldShowRegion(String regionId) {
        // Same rule as the region overlay: always true with buyer location off, else a specific
        // region with regions enabled.
        return !Constants.BUYER_LOCATION_ENABLED ||
                (Constants.REGIONS_ENABLED && !"ALL_REGIONS".equals(regionId));
    }

    private void refreshCategory(String categoryId) {
        // Only a real change updates state; a top-level category becomes its own popular parent, a
        // child uses its parent.
        if (isCategoryDifferentToCurrent(categoryId)) {
            categorySelectionSource = "category_menu";
            Category category = filterMapper.getCategoryById(categoryId);
            currentCategory = category;
            parentPopularCategory = category
                    .getParentCategory() == null ? category : category.getParentCategory();

            view.resetPopularCategorySelection(category.getName());
        }
    }

    private void refreshLocation(Filters filters) {
        String regionId = getCurrentRegionId();

        // The location shows only with buyer location on and no region to show, that is with
        // regions disabled or ALL_REGIONS stored.
        if (Constants.BUYER_LOCATION_ENABLED && !shouldShowRegion(regionId)) {
            LocationWithRadius locationWithRadius = filters.getLocationWithRadius();

            // A null address is shown as ""; the radius is read from a fresh getFilters call
            // rather than the passed filters.
            String address = locationWithRadius.getAddress() != null ? locationWithRadius.getAddress() : "";
            double radius = filtersAgent.getFilters().getLocationWithRadius().getRadius();
            view.showLocationAndRadius(address, radius);
        }
    }

    private void saveSearchQuery(String searchQuery) {

        // Null and empty input are both stored as "".
        String query = StringUtils.isNullOrEmpty(searchQuery) ? "" : searchQuery;

        filtersAgent.saveQueryText(query);
    }

    private boolean isCategoryDifferentToCurrent(String categoryId) {
        // Truth table: no current and a non-empty new id is a change; a current id differing from
        // the new one (null included) is a change; no current and no new id is not.
        return isCategoryChangingFromNullToNonNull(categoryId)
                || isCategoryChangingFromNonNull(categoryId);
    }

    private boolean isCategoryChangingFromNullToNonNull(String categoryId) {
        return isCurrentCategoryIdNull() && !StringUtils.isNullOrEmpty(categoryId);
    }

    private boolean isCategoryChangingFromNonNull(String categoryId) {
        return !isCurrentCategoryIdNull() && !currentCategory.getId().equals(categoryId);
    }

    private boolean isCurrentCategoryIdNull() {
        return currentCategory == null
                || StringUtils.isNullOrEmpty(currentCategory.getId());
    }

    public Category getCategory() {
        return currentCategory;
    }

    private void registerCurrentSearch() {
        // Stores the filter summary under "last_search"; apply updates the in-memory preferences
        // at once and writes to disk in the background.
        preferences.edit()
                .putString("last_search", getCurrentSearch())
                .apply();
    }

    private String getCurrentSearch() {
        // Concatenates the stored filters' summary with the category filters read synchronously at
        // call time.
        return AnalyticHelper.filtersToString(filtersAgent.getFilters())
                + AnalyticHelper.categoryFiltersToString(categoryFiltersAgent.getCategoryFiltersSynchronous());
    }

    void startUserOnboarding() {
        // At most one hint per call, GetStarted before Filters; once both are marked shown nothing
        // appears.
        if (onboardingAgent.shouldShowHint(OnboardingAgent.Hint.GetStarted)) {
            onboardingTracker.sendDisplayed(OnboardingAgent.Hint.GetStarted);
            view.showGetStartedOnboardingHint();
        } else if (onboardingAgent.shouldShowHint(OnboardingAgent.Hint.Filters)) {
            onboardingTracker.sendDisplayed(OnboardingAgent.Hint.Filters);
            view.showFiltersOnboardingHint();
        }
    }

    void startRegisteringCurrentPageView() {
        // The current filters are handed over before registration starts, so the indexed page
        // matches what is on screen.
        discoveryAppIndexing.setFilters(filtersAgent.getFilters());
        discoveryAppIndexing.startRegisteringUserAction();
    }

    void endRegisteringCurrentPageView() {
        discoveryAppIndexing.endRegisteringUserAction();
    }

    void stopRegisteringUserActions() {
        discoveryAppIndexing.reset();
    }

    public void finishOnboarding() {
        // Marks all hints shown, so startUserOnboarding displays nothing afterwards.
        onboardingTracker.sendClosed(OnboardingAgent.Hint.GetStarted);
        onboardingAgent.setAllShown();
    }

    public void showGetStartedOnboardingNext() {
        // Hints chain GetStarted to Filters to Location, each step tracked and marked shown before
        // the next hint appears.
        onboardingTracker.sendActionClicked(OnboardingAgent.Hint.GetStarted);
        onboardingAgent.setHintShown(OnboardingAgent.Hint.GetStarted);
        view.showFiltersOnboardingHint();
    }

    public void showFiltersOnboardingNext() {
        onboardingTracker.sendActionClicked(OnboardingAgent.Hint.Filters);
        onboardingAgent.setHintShown(OnboardingAgent.Hint.Filters);
        view.showLocationOnboardingHint();
    }

    public void closeFiltersOnboarding() {
        onboardingTracker.sendClosed(OnboardingAgent.Hint.Filters);
        onboardingAgent.setAllShown();
    }

    /**
     * Screen contract the presenter drives; results of Rx work reach it on the Android main thread
     * through observeOn.
     */
    public interface View {
        void showFiltersScreen();

        void showAds(Listings listings, boolean isNewSearch);

        void showLocationAndRadius(String address, double radius);

        void prepareBanners(Category currentCategory);

        void onError(int errorType, boolean isNewSearch);

        void onPopularCategoriesUpdated(List<Category> popularCategories, int currentIndex);

        void onCategoryChanged(String categoryName);

        void showGetStartedOnboardingHint();

        void showFiltersOnboardingHint();

        void showLocationOnboardingHint();

        void resetPopularCategorySelection(String name);

        void showQuery(String queryText);

        void showRegionName(String region);

        void onNewSearchStarted();

        void setOverlayToRegion(String regionName);

        void setOverlayToDistance();

        void setNoOverlay();
    }
}
