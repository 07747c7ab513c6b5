/*
 * Sets ShopAdsFragment's three @Inject fields, presenter, analyticUtils and categoriesAgent, from
 * Dagger providers. injectMembers fills all three at once, and the static helpers each set a
 * single field. Each call fetches again from its provider, so whether the same presenter comes
 * back across calls depends on that provider's scope.
 */
package com.oblera.android.rocket.features.shop;

import com.oblera.android.rocket.categories.CategoriesAgent;
import com.oblera.android.rocket.utils.analytics.AnalyticUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopAdsFragment_MembersInjector implements MembersInjector<ShopAdsFragment> {
    private final Provider<ShopAdsPresenter> presenterProvider;
    private final Provider<AnalyticUtils> analyticUtilsProvider;
    private final Provider<CategoriesAgent> categoriesAgentProvider;

    public ShopAdsFragment_MembersInjector(Provider<ShopAdsPresenter> presenterProvider, Provider<AnalyticUtils> analyticUtilsProvider, Provider<CategoriesAgent> categoriesAgentProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticUtilsProvider = analyticUtilsProvider;
        this.categoriesAgentProvider = categoriesAgentProvider;
    }

    public static MembersInjector<ShopAdsFragment> create(Provider<ShopAdsPresenter> presenterProvider, Provider<AnalyticUtils> analyticUtilsProvider, Provider<CategoriesAgent> categoriesAgentProvider) {
        return new ShopAdsFragment_MembersInjector(presenterProvider, analyticUtilsProvider, categoriesAgentProvider);
    }

    @Override
    public void injectMembers(ShopAdsFragment instance) {
        // A null target fails fast with NullPointerException before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
            instance.analyticUtils = analyticUtilsProvider.get();
            instance.categoriesAgent = categoriesAgentProvider.get();
        }
    }

    /**
     * Unlike injectMembers, these helpers skip the null check, so a null instance fails at the
     * field write after the provider has already been called.
     */
    public static void injectPresenter(ShopAdsFragment instance, Provider<ShopAdsPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectAnalyticUtils(ShopAdsFragment instance, Provider<AnalyticUtils> analyticUtilsProvider) {
        instance.analyticUtils = analyticUtilsProvider.get();
    }

    public static void injectCategoriesAgent(ShopAdsFragment instance, Provider<CategoriesAgent> categoriesAgentProvider) {
        instance.categoriesAgent = categoriesAgentProvider.get();
    }
}
