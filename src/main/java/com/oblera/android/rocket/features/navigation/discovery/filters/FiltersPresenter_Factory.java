/*
 * Dagger Factory for FiltersPresenter. It keeps one Provider per constructor argument, and on each
 * get it asks every provider for a value and builds a new presenter from them. create wraps the
 * providers without calling them, and newFiltersPresenter builds a presenter directly from
 * instances that are already resolved.
 */
package com.oblera.android.rocket.features.navigation.discovery.filters;

import com.oblera.android.rocket.ads.GetNumberOfAdsUseCase;
import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingAgent;
import com.oblera.android.rocket.features.navigation.onboarding.OnboardingTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersPresenter_Factory implements Factory<FiltersPresenter> {

    /**
     * The providers are stored rather than resolved, so dependencies are obtained only when get
     * runs.
     */
    private final Provider<GetFiltersUseCase> getFiltersUseCaseProvider;
    private final Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider;
    private final Provider<CategoriesAgent> categoriesAgentProvider;
    private final Provider<OnboardingAgent> onboardingAgentProvider;
    private final Provider<OnboardingTracker> onboardingTrackerProvider;

    /**
     * The five providers are kept in the same order as the presenter's constructor parameters.
     */
    public FiltersPresenter_Factory(Provider<GetFiltersUseCase> getFiltersUseCaseProvider,
            Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider,
            Provider<CategoriesAgent> categoriesAgentProvider,
            Provider<OnboardingAgent> onboardingAgentProvider,
            Provider<OnboardingTracker> onboardingTrackerProvider) {

        this.getFiltersUseCaseProvider = getFiltersUseCaseProvider;
        this.getNumberOfAdsUseCaseProvider = getNumberOfAdsUseCaseProvider;
        this.categoriesAgentProvider = categoriesAgentProvider;
        this.onboardingAgentProvider = onboardingAgentProvider;
        this.onboardingTrackerProvider = onboardingTrackerProvider;
    }

    /**
     * Returns a new FiltersPresenter on every call; whether dependencies are shared depends on
     * each provider's scope.
     */
    @Override
    public FiltersPresenter get() {
        return new FiltersPresenter(
                getFiltersUseCaseProvider.get(),
                getNumberOfAdsUseCaseProvider.get(),
                categoriesAgentProvider.get(),
                onboardingAgentProvider.get(),
                onboardingTrackerProvider.get());
    }

    /**
     * Equivalent to calling the constructor; no provider is invoked here.
     */
    public static Factory<FiltersPresenter> create(
            Provider<GetFiltersUseCase> getFiltersUseCaseProvider,
            Provider<GetNumberOfAdsUseCase> getNumberOfAdsUseCaseProvider,
            Provider<CategoriesAgent> categoriesAgentProvider,
            Provider<OnboardingAgent> onboardingAgentProvider,
            Provider<OnboardingTracker> onboardingTrackerProvider) {
        return new FiltersPresenter_Factory(
                getFiltersUseCaseProvider,
                getNumberOfAdsUseCaseProvider,
                categoriesAgentProvider,
                onboardingAgentProvider,
                onboardingTrackerProvider);
    }

    /**
     * The first argument is typed Object and cast to GetFiltersUseCase, so passing any other type
     * throws ClassCastException at that cast.
     */
    public static FiltersPresenter newFiltersPresenter(Object getFiltersUseCase,
            GetNumberOfAdsUseCase getNumberOfAdsUseCase, CategoriesAgent categoriesAgent,
            OnboardingAgent onboardingAgent, OnboardingTracker onboardingTracker) {
        return new FiltersPresenter((GetFiltersUseCase) getFiltersUseCase, getNumberOfAdsUseCase,
        categoriesAgent, onboardingAgent, onboardingTracker);
    }
}
