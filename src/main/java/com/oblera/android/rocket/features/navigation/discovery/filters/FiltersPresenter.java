/*
 * Drives the discovery filters screen. loadFilters runs three chained loads on the io scheduler
 * and delivers each result on the main thread, pushing it into the attached View as it arrives:
 * first the base filter list, then the filters of the selected category, then the ad count. The
 * click handlers map a tapped FilterItem to the screen to open, and the backup/restore pair lets
 * cancel undo edits. setView must run before loading or clicking, and resetView stops running
 * chains and swaps in a placeholder view.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.FilterItem;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters.TypedCategoryFilter;
import com.oblera.android.rocket.features.navigation.discovery.filters.holders.categoryfilters.TypedCategoryFilterFactory;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingAgent;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingTracker;
import com.oblera.android.rocket.rest.model.ads.AttributeType;
import com.oblera.android.rocket.utils.NullView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

class FiltersPresenter {

    /**
     * Threshold for showNumberOfAds; any count at or below it gets the zero message.
     */
    private static final int ZERO_NUMBER_OF_ADS = 0;
    /**
     * Installed by resetView so that calls made after a reset still have a View to call on.
     */
    private static final View NULL_VIEW = NullView.createFor(View.class);

    /**
     * Holds every chain started by loadFilters so that resetView can cancel them. Using clear
     * rather than dispose keeps it usable for a later loadFilters after a new setView.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final GetFiltersUseCase getFiltersUseCase;
    private final GetNumberOfAdsUseCase getNumberOfAdsUseCase;
    private final CategoriesAgent categoriesAgent;
    private final OnboardingAgent onboardingAgent;
    private final OnboardingTracker onboardingTracker;

    /**
     * Null until setView runs; resetView replaces it with NULL_VIEW.
     */
    private View view;

    @Inject
    FiltersPresenter(GetFiltersUseCase getFiltersUseCase, GetNumberOfAdsUseCase getNumberOfAdsUseCase,
            CategoriesAgent categoriesAgent, OnboardingAgent onboardingAgent, OnboardingTracker onboardingTracker) {
        this.getFiltersUseCase = getFiltersUseCase;
        this.getNumberOfAdsUseCase = getNumberOfAdsUseCase;
        this.categoriesAgent = categoriesAgent;
        this.onboardingAgent = onboardingAgent;
        this.onboardingTracker = onboardingTracker;
    }

    /**
     * Each doOnSuccess runs on the main thread because observeOn comes before it. The first
     * flatMap ignores the base list's value and only waits for it to succeed. An error at any
     * stage skips the later steps, is logged once by doOnError, and ends in the subscribe error
     * handler, which shows the generic count message. If the base list fails, showFilters is never
     * called. updateFilters receives the category items before the count is requested, and the
     * disposable is kept for resetView.
     */
    void loadFilters() {
        Disposable disposable = getFiltersUseCase.getFilterList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(filterItems -> showFiltersAndLoadingNumberOfAds(filterItems))
                .flatMap(filterItems -> getFiltersUseCase.getCategoryFilterList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()))
                .doOnError(error -> Timber.e(error, "Error getting category filters"))
                .doOnSuccess(filterItems -> view.updateFilters(filterItems))
                .flatMap(items -> getNumberOfAdsUseCase.getNumberOfAds()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()))
                .subscribe(numberOfAds -> showNumberOfAds(numberOfAds), error -> {
                    view.showGenericNumberOfAdsMessage();
                    Timber.e(error, "Error getting number of ads");
                });
        compositeDisposable.add(disposable);
    }

    private void showFiltersAndLoadingNumberOfAds(List<FilterItem> filterItems) {
        view.showFilters(filterItems);
        view.showLoadingNumberOfAds();
        // The tracker records the display before the view shows the hint, and this happens at most
        // once per load.
        if (onboardingAgent.shouldShowHint(OnboardingAgent.Hint.Location)) {
            onboardingTracker.sendDisplayed(OnboardingAgent.Hint.Location);
            view.showLocationOnboarding();
        }
    }

    private void showNumberOfAds(int numberOfAds) {
        // Example: a count of 12 goes to showNumberOfAds, while 0 or any negative value goes to
        // showZeroNumberOfAds.
        if (numberOfAds > ZERO_NUMBER_OF_ADS) {
            view.showNumberOfAds(numberOfAds);
        } else {
            view.showZeroNumberOfAds();
        }
    }

    /**
     * Any type code outside the listed cases matches no branch, and the tap is ignored.
     */
    void onFilterClicked(FilterItem filterItem) {
        // 0 sort, 1 location, 2 region, 3 category, 4 category attribute
        switch (filterItem.getFilterType()) {
            case 0:
                view.showSortFilterScreen();
                break;
            case 1:
                view.showLocationFilterScreen();
                break;
            case 2:
                view.showRegionFilterScreen();
                break;
            case 3:
                onCategoryClicked();
                break;
            case 4:
                onCategoryFilterClicked(filterItem);
                break;
        }
    }

    private void onCategoryClicked() {
        // Checks the categories held locally. If the list is empty, an error is shown and the
        // category screen is not opened.
        if (categoriesAgent.getCategoriesOffline().isEmpty()) {
            view.showNoCategoriesError();
        } else {
            view.showCategoryFilterScreen();
        }
    }

    private void onCategoryFilterClicked(FilterItem filterItem) {
        // The factory wraps the item so its attribute type can be read. The screen is chosen by
        // that type and receives only the filter id, and any type other than the five checked
        // opens nothing.
        TypedCategoryFilter typedCategoryFilter = TypedCategoryFilterFactory.create(filterItem);
        String filterId = typedCategoryFilter.categoryFilter.getFilterId();
        AttributeType filterType = typedCategoryFilter.getFilterType();
        if (AttributeType.Numeric.equals(filterType)) {
            view.showNumericRangeFilterScreen(filterId);
        } else if (AttributeType.List.equals(filterType) || AttributeType.HierarchicalList.equals(filterType)) {
            view.showSingleSelectFilterScreen(filterId);
        } else if (AttributeType.ListMulti.equals(filterType) || AttributeType.HierarchicalListMulti.equals(filterType)) {
            view.showMultiSelectFilterScreen(filterId);
        }
    }

    void onNumberOfAdsClicked() {
        view.showDiscoveryScreen();
    }

    /**
     * Must run before the edits that cancelFilters should undo, because restore reads whatever
     * this backup stored.
     */
    void createBackupFilters() {
        getFiltersUseCase.backupFilters();
    }

    /**
     * Restores the saved values first, then closes the screen.
     */
    void cancelFilters() {
        getFiltersUseCase.restoreBackupFilters();
        view.dismissFiltersScreen();
    }

    public void setView(View view) {
        this.view = view;
    }

    public void resetView() {
        // Stops pending loads before the view is replaced, so no later callback reaches the old
        // view.
        compositeDisposable.clear();
        view = NULL_VIEW;
    }

    /**
     * Marks only the location hint as shown, so other hints can still appear.
     * closeLocationOnboarding marks all hints as shown instead.
     */
    public void showLocationOnboardingNext() {
        onboardingTracker.sendActionClicked(OnboardingAgent.Hint.Location);
        onboardingAgent.setHintShown(OnboardingAgent.Hint.Location);
    }

    public void closeLocationOnboarding() {
        onboardingTracker.sendClosed(OnboardingAgent.Hint.Location);
        onboardingAgent.setAllShown();
    }

    /**
     * Screen-side contract driven by the presenter; updateFilters delivers the category items
     * after showFilters has shown the base list.
     */
    public interface View {

        void showSortFilterScreen();

        void showCategoryFilterScreen();

        void showLocationFilterScreen();

        void showRegionFilterScreen();

        void showNoCategoriesError();

        void showFilters(List<FilterItem> filterItems);

        void showSingleSelectFilterScreen(String filterId);

        void showLoadingNumberOfAds();

        void showNumberOfAds(int numberOfAds);

        void showZeroNumberOfAds();

        void showGenericNumberOfAdsMessage();

        void showDiscoveryScreen();

        void dismissFiltersScreen();

        void updateFilters(List<FilterItem> filterItems);

        void showNumericRangeFilterScreen(String filterId);

        void showMultiSelectFilterScreen(String filterId);

        void showLocationOnboarding();
    }
}
